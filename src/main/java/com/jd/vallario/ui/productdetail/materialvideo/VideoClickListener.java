package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoActivity$3 implements View.OnClickListener {

    final VideoActivity videoActivity;

    VideoActivity$3(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onClick(View view) {
        // A tap on a paused video starts it only once the player is prepared. Before that the tap
        // does nothing.
        if(videoActivity.isPlaying()) {
            videoActivity.pauseVideo();
            videoActivity.updatePlaybackState();
        } else
        if(videoActivity.isPrepared) {
            // onPlaybackStarting runs before videoView.start.
            videoActivity.onPlaybackStarting();
            videoActivity.videoView.start();
            videoActivity.updatePlaybackState();
            return;
        }
    }
}
