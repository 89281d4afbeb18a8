package com.jd.vallario.ui.mystyles;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

class MyStylesCropFragment$1 implements View.OnClickListener {
    final MyStylesCropFragment this$0;

    MyStylesCropFragment$1(MyStylesCropFragment this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // With an image present, the button removes it. Otherwise it requests CAMERA with code 1
        // if not yet granted, and only takes a photo once granted.
        if (this$0.hasImage) {
            this$0.removeImage();
        } else if (ContextCompat.checkSelfPermission(this$0.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            this$0.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            this$0.takePhoto();
        }
    }
}
