/*
 * Re-runs the activity's video layout adjustment after every global layout pass of the view tree.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.ViewTreeObserver;

class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoActivity videoActivity;

    VideoLayoutListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onGlobalLayout() {
        videoActivity.adjustVideoLayout();
    }
}
