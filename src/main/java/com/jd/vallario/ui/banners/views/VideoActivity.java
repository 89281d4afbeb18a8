/*
 * Builds a PlayerView as the whole content view, attaches a new player and plays the "url" extra
 * as soon as it is ready. Without that extra nothing is prepared and the screen stays empty. The
 * player is released when the activity is destroyed.
 */
package com.jd.vallario.ui.banners.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the video of a VIDEO banner, from the "url" extra, full screen.
 */
public class VideoActivity extends AppCompatActivity {
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        String url = getIntent().getStringExtra("url");
        // A missing extra skips preparing, so the player stays idle.
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player's resources while the activity still
        // exists.
        player.release();
        super.onDestroy();
    }
}
