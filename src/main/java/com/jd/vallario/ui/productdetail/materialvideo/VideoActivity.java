package com.jd.vallario.ui.productdetail.materialvideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.size.R;

import java.util.Locale;

/**
 * Plays a product video (the "url" extra) under its title and description, with a play/pause
 * button, a seek bar and the elapsed and total time. The video starts by itself once prepared.
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * A video being played on a cast device.
     */
    interface CastPlayer {
        boolean isConnected();

        void seek(int positionMs);
    }

    PlayPauseView playPauseView;
    StretchVideoView videoView;
    SeekBar seekBar;
    TextView durationText;
    TextView elapsedTimeText;
    View playButton;
    boolean isPrepared;
    boolean autoPlay = true;
    /**
     * Set while the video plays on a cast device; this app has no cast session, so it plays here.
     */
    boolean isCasting;
    CastPlayer castPlayer;
    int duration;
    String videoName;
    String videoPath;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // No anonymous classes here: their class names would clash with the VideoActivity$N classes.
    private final Runnable progressUpdate = this::updateProgress;

    public static Intent createIntent(Context context, String title, String description, String url, String plu) {
        return new Intent(context, VideoActivity.class).putExtra("title", title).putExtra("description", description)
                .putExtra("url", url).putExtra("sku", plu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoName = getIntent().getStringExtra("title");
        videoPath = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.video_title)).setText(videoName);
        ((TextView) findViewById(R.id.video_description)).setText(getIntent().getStringExtra("description"));

        playPauseView = findViewById(R.id.play_pause_view);
        playButton = playPauseView;
        videoView = findViewById(R.id.video_view);
        seekBar = findViewById(R.id.video_seek_bar);
        durationText = findViewById(R.id.video_duration);
        elapsedTimeText = findViewById(R.id.video_elapsed_time);

        playPauseView.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(videoPath));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying()) {
            pauseVideo();
            updatePlaybackState();
        }
    }

    @Override
    protected void onDestroy() {
        stopProgressUpdates();
        super.onDestroy();
    }

    boolean isPlaying() {
        return videoView.isPlaying();
    }

    void togglePlayback() {
        if (isPlaying()) {
            pauseVideo();
        } else if (isPrepared) {
            onPlaybackStarting();
            videoView.start();
        }
        updatePlaybackState();
    }

    void pauseVideo() {
        videoView.pause();
        stopProgressUpdates();
    }

    void onPlaybackStarting() {
        handler.post(progressUpdate);
    }

    /**
     * The seek bar follows the video only while it plays.
     */
    void updatePlaybackState() {
        seekBar.setEnabled(isPrepared);
    }

    private void updateProgress() {
        int position = videoView.getCurrentPosition();
        seekBar.setProgress(position);
        elapsedTimeText.setText(String.format(Locale.getDefault(), "%d:%02d", position / 60000, (position / 1000) % 60));
        handler.postDelayed(progressUpdate, 500);
    }

    void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdate);
    }

    /**
     * Back to the start, paused, with the button showing play.
     */
    void resetPlayer() {
        videoView.seekTo(0);
        seekBar.setProgress(0);
        elapsedTimeText.setText("0");
        playPauseView.animatePlayPause();
        updatePlaybackState();
    }

    /**
     * Playing on a cast device or here: the seek bar then moves the one or the other.
     */
    void handleCastState() {
        isCasting = castPlayer != null && castPlayer.isConnected();
        if (isCasting && isPlaying()) {
            pauseVideo();
        }
    }

    /**
     * The video keeps the width of the screen at 16:9.
     */
    void adjustVideoLayout() {
        int width = videoView.getWidth();
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (width > 0 && params.height != width * 9 / 16) {
            params.height = width * 9 / 16;
            videoView.setLayoutParams(params);
        }
    }
}
