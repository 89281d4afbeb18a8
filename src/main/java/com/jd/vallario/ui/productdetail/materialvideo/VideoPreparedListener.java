/*
 * Runs once the media player has prepared the video. It shows the video view and seeks it to 100
 * ms, records the duration, and sets up the seek bar and time labels. It then starts playback
 * through the play button if autoplay is on, and finally reports the load to analytics.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.media.MediaPlayer;

import analytics.AnalyticsTracker;

import java.util.Locale;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoActivity videoActivity;

    VideoPreparedListener(VideoActivity videoactivity) {
        videoActivity = videoactivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        // Setting colour 0 makes the background transparent, and visibility 0 is View.VISIBLE.
        videoActivity.videoView.setBackgroundColor(0);
        videoActivity.videoView.setVisibility(0);
        videoActivity.videoView.seekTo(100);
        videoActivity.duration = mediaplayer.getDuration();
        videoActivity.seekBar.setProgress(0);
        // The maximum is the duration in milliseconds, so seek bar progress values can go straight
        // to seekTo as positions.
        videoActivity.seekBar.setMax(videoActivity.duration);
        // The click listener checks this flag, and taps before this point are ignored.
        videoActivity.isPrepared = true;
        // Shows minutes and whole seconds, e.g. 42999 ms becomes "0:42".
        videoActivity.durationText.setText(String.format(Locale.getDefault(), "%d:%02d", new Object[] {
            Integer.valueOf(videoActivity.duration / 60000), Integer.valueOf(videoActivity.duration / 1000 % 60)
        }));
        videoActivity.durationText.setVisibility(0);
        videoActivity.elapsedTimeText.setText("0");
        videoActivity.elapsedTimeText.setVisibility(0);
        if(videoActivity.autoPlay) {
            // Goes through the button's own click handler, so autoplay takes the same path as a
            // user tap.
            videoActivity.playButton.callOnClick();
        }
        AnalyticsTracker.trackVideoLoaded(videoActivity.getApplicationContext(), videoActivity.videoName, videoActivity.videoPath, videoActivity.duration);
    }
}
