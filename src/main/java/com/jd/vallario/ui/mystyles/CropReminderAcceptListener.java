/*
 * Dialog click handler that starts cropping: it reads the crop view's current zoomed rectangle and
 * runs the fragment's GenerateCroppedImageTask on the image file through the instrumented
 * AsyncTask executor.
 */
package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;
import android.graphics.RectF;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
class CropReminderAcceptListener implements DialogInterface.OnClickListener {
    final CropConfirmClickListener confirmListener;

    CropReminderAcceptListener(CropConfirmClickListener confirmListener) {
        super();
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The rectangle is taken at click time, and the button index is ignored, so every button
        // that reaches this listener starts the crop.
        RectF rect = confirmListener.fragment.cropView.getZoomedRect();
        MyStylesCropFragment fragment = confirmListener.fragment;
        AsyncTaskInstrumentation.execute(fragment.new GenerateCroppedImageTask(fragment.imageFile, rect), new Void[0]);
    }

}
