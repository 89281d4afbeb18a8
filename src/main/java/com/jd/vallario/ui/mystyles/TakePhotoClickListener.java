package com.jd.vallario.ui.mystyles;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

class MyStylesStep1Fragment$2 implements View.OnClickListener {
    final MyStylesStep1Fragment this$0;

    MyStylesStep1Fragment$2(MyStylesStep1Fragment this$0) {
        super();
        this.this$0 = this$0;
    }

    public void onClick(View view) {
        // Without CAMERA permission it asks with request code 1 and does not take a photo. The
        // permission result carries that same code.
        if (ContextCompat.checkSelfPermission(this$0.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            this$0.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            this$0.takePhoto();
        }
    }
}
