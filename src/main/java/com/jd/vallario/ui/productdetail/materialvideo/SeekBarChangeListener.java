/*
 * Turns seek bar changes into seeks, on the cast player while casting or on the local video view
 * otherwise.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final VideoActivity videoActivity;

    SeekBarChangeListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // The else belongs to the inner if, so only changes the user makes cause a seek. While
        // casting with no connection nothing happens, and the local view gets the progress as a
        // position in milliseconds.
        if(flag)
        if(videoActivity.isCasting) {
            if(videoActivity.castPlayer.isConnected()) {
                videoActivity.castPlayer.seek(i);
                return;
            }
        } else
        {
            videoActivity.videoView.seekTo(i);
            return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
