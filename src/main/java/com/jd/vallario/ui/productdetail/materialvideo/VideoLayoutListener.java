package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.ViewTreeObserver;

class VideoActivity$7 implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoActivity videoActivity;

    VideoActivity$7(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every global layout pass, so adjustVideoLayout may be called many times.
        videoActivity.adjustVideoLayout();
    }
}
