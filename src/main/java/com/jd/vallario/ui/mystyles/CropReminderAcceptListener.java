package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;
import android.graphics.RectF;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
class MyStylesCropFragment$2$2 implements DialogInterface.OnClickListener {
    final MyStylesCropFragment$2 this$1;

    MyStylesCropFragment$2$2(MyStylesCropFragment$2 this$1) {
        super();
        this.this$1 = this$1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The crop rectangle is read when the user confirms, so the zoom at that moment is used.
        // The crop then runs as an AsyncTask.
        RectF rect = this$1.this$0.cropView.getZoomedRect();
        MyStylesCropFragment fragment = this$1.this$0;
        AsyncTaskInstrumentation.execute(fragment.new GenerateCroppedImageTask(fragment.imageFile, rect), new Void[0]);
    }

}
