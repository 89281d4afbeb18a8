/*
 * Photo button handler for the crop screen: with an image present it removes it; otherwise it
 * either requests the camera permission or, when the permission is already granted, takes a photo.
 */
package com.jd.vallario.ui.mystyles;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

class PhotoClickListener implements View.OnClickListener {
    final MyStylesCropFragment fragment;

    PhotoClickListener(MyStylesCropFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.hasImage) {
            fragment.removeImage();
        } else if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value the fragment's permission result callback receives for
            // this request.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            fragment.takePhoto();
        }
    }
}
