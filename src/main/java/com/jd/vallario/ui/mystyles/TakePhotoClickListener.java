/*
 * Camera button handler for step one: it asks for the camera permission with request code 1 if it
 * is missing, and otherwise takes the photo at once.
 */
package com.jd.vallario.ui.mystyles;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

class TakePhotoClickListener implements View.OnClickListener {
    final MyStylesStep1Fragment fragment;

    TakePhotoClickListener(MyStylesStep1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            fragment.takePhoto();
        }
    }
}
