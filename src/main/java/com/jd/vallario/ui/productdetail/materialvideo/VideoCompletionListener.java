package com.jd.vallario.ui.productdetail.materialvideo;

import android.media.MediaPlayer;

class VideoActivity$6 implements MediaPlayer.OnCompletionListener {

    final VideoActivity videoActivity;

    VideoActivity$6(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        // Progress updates stop before the player is reset.
        videoActivity.stopProgressUpdates();
        videoActivity.resetPlayer();
    }
}
