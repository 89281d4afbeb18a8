/*
 * Handles a tap on the video: it pauses when playing, and starts playback when the video is
 * prepared.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoClickListener implements View.OnClickListener {

    final VideoActivity videoActivity;

    VideoClickListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onClick(View view) {
        if(videoActivity.isPlaying()) {
            videoActivity.pauseVideo();
            videoActivity.updatePlaybackState();
        } else
        if(videoActivity.isPrepared) {
            videoActivity.onPlaybackStarting();
            videoActivity.videoView.start();
            videoActivity.updatePlaybackState();
            return;
        }
    }
}
