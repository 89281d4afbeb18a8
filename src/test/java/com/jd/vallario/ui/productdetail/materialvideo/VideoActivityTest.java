/*
 * Runs VideoActivity on plain Robolectric with a bare Application, so no shop server takes part.
 * The activity is started with title, description and url extras, and playback is driven by hand.
 * ShadowMediaPlayer is told the url's media lasts 42999 ms, and a MediaPlayer prepared on that url
 * is passed to the video view's prepared listener. The completion listener is then called directly
 * to end playback.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.size.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/**
 * The product video opened with the extras the Navigator gives it: its title and text shown, the video loaded from
 * its address, played once ready with the length shown, paused with the play button and back to the start when done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityTest {

    /**
     * The address the video view must be given. The same string keys the media info registered for
     * the player.
     */
    private static final String URL = "http://127.0.0.1/videos/glide-runner.mp4";

    @Test
    public void theVideoPlaysOnceReadyAndPausesOnTheButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("title", "Glide Runner")
                .putExtra("description", "On the track")
                .putExtra("url", URL);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertEquals("Glide Runner", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        assertEquals("On the track", ((TextView) activity.findViewById(R.id.video_description)).getText().toString());
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(URL, video.getVideoURIString());
        assertFalse(activity.isPlaying());

        // MediaInfo(42999, 0) gives the source a duration of 42999 ms and no preparation delay, so
        // prepare below completes straight away.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(42999, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(URL);
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);

        assertTrue(activity.isPlaying());
        // 42999 ms is 42 whole seconds, shown as 0:42 with the part-second dropped. The seek bar's
        // max keeps the full milliseconds.
        assertEquals("0:42", ((TextView) activity.findViewById(R.id.video_duration)).getText().toString());
        assertEquals(42999, ((SeekBar) activity.findViewById(R.id.video_seek_bar)).getMax());

        // The play/pause view toggles. The first click pauses the video view and the second plays
        // it again.
        activity.findViewById(R.id.play_pause_view).performClick();
        assertFalse(activity.isPlaying());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

        activity.findViewById(R.id.play_pause_view).performClick();
        assertTrue(activity.isPlaying());
        // Completion, called directly, sets the elapsed time back to 0 and the seek bar to its
        // start.
        video.getOnCompletionListener().onCompletion(player);
        assertEquals("0", ((TextView) activity.findViewById(R.id.video_elapsed_time)).getText().toString());
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.video_seek_bar)).getProgress());
    }
}
