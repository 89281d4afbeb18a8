package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoActivity$2 implements View.OnClickListener {

    final VideoActivity videoActivity;

    VideoActivity$2(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onClick(View view) {
        // Starts the icon animation first, then changes the actual playback.
        videoActivity.playPauseView.animatePlayPause();
        videoActivity.togglePlayback();
    }
}
