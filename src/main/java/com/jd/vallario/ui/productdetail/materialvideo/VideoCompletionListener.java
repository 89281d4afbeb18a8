/*
 * Receives the media player's end-of-playback event and hands it to the VideoActivity given at
 * construction, which stops its progress updates and then resets its player.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoActivity videoActivity;

    VideoCompletionListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        // Progress updates stop before the player is reset.
        videoActivity.stopProgressUpdates();
        videoActivity.resetPlayer();
    }
}
