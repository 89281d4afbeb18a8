/*
 * Hides the owning activity's progress dialog and starts its video view once the media player
 * reports that preparation has finished.
 */
package com.jd.vallario.faceofjd.util;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewActivity activity;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.progressDialog.dismiss();
        this.activity.videoView.start();
    }

    VideoPreparedListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
}
