/*
 * Handles a tap on the play/pause control: it starts the icon animation, then toggles playback on
 * the owning activity.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final VideoActivity videoActivity;

    PlayPauseClickListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onClick(View view) {
        videoActivity.playPauseView.animatePlayPause();
        videoActivity.togglePlayback();
    }
}
