/*
 * Drives PlaybackView and TrackView under Robolectric against a real AudioPlayer whose media
 * player is Robolectric's shadow. Each track's stream URL is registered with its duration and a
 * 500 ms preparation delay. Time passes only when the play helper idles the main looper, so every
 * wait is an exact span of simulated playback. The first test wires the view both ways, as the
 * player's listener and as the source of its controls, and checks the view after each step. The
 * second checks a track row's text, artwork, taps and selection colours.
 */
package app.playback.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.audio.player.player.AudioPlayer;
import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import images.TrackArtwork;
import tracks.Track;

@RunWith(RobolectricTestRunner.class)
public class PlaybackViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * 125000 ms shows as 2:05, and this track has no artwork URL.
     */
    private final Track first = new Track("Morning Light", "Ann Lee", 125000, null, "http://localhost:8765/first.mp3");
    /**
     * At 61000 ms, this track ends 61 s after it is prepared.
     */
    private final Track second = new Track("Evening Tide", "Bo Kim", 61000, "http://localhost:8765/images/art-large.png", "http://localhost:8765/second.mp3");

    @Before
    public void setUp() {
        // Registers Picasso's content provider so that Picasso has a context under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        for (Track track : Arrays.asList(first, second)) {
            // MediaInfo takes the duration in milliseconds, cast to int, and the 500 ms the track
            // takes to prepare.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getStreamUrl()),
                    new ShadowMediaPlayer.MediaInfo((int) track.getDuration(), 500));
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View view) {
        // Returns the resource id that the toggle's current drawable was made from, for comparison
        // with R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(R.id.playback_view_toggle_play)).getDrawable()).getCreatedFromResId();
    }

    private static void play(long millis) {
        // Advances the main looper's clock and runs whatever falls due, which is how playback time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playbackViewFollowsThePlayerAndItsTapsMoveIt() {
        PlaybackView view = new PlaybackView(activity);
        AudioPlayer player = new AudioPlayer();
        player.addListener(view);
        view.setListener(new PlaybackView.PlaybackControls() {
            public void onPrevious() {
                player.previous();
            }

            public void onNext() {
                player.next();
            }

            public void onPlayPause() {
                player.playPause();
            }

            public void onSeekTo(int position) {
                player.seekTo(position);
            }
        });

        player.play(Arrays.asList(first, second), 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.playback_view_loader).getVisibility());
        // 600 ms is past the 500 ms preparation, so the loader hides.
        play(600);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.playback_view_loader).getVisibility());
        // Binding after preparation fills in the current track's title, artist and duration.
        view.bind(player);
        assertEquals("Morning Light", text(view, R.id.playback_view_track_title));
        assertEquals("Ann Lee", text(view, R.id.playback_view_track_artist));
        assertEquals("2:05", text(view, R.id.playback_view_duration));
        assertEquals(R.drawable.ic_pause_white, icon(view));

        play(3000);
        SeekBar seekBar = view.findViewById(R.id.playback_view_seekbar);
        // Three seconds in, the label reads m:ss and the seek bar's progress counts milliseconds.
        assertEquals("0:03", text(view, R.id.playback_view_current_time));
        assertEquals(3000, seekBar.getProgress());

        // A drag of the seek bar to 1:00, then two seconds of playing.
        view.onStartTrackingTouch(seekBar);
        seekBar.setProgress(60000);
        // The 60000 ms from the drag plus the 2000 ms played give 61000 ms, shown as 1:01.
        view.onStopTrackingTouch(seekBar);
        play(2000);
        assertEquals("1:01", text(view, R.id.playback_view_current_time));

        view.findViewById(R.id.playback_view_toggle_play).performClick();
        assertEquals(R.drawable.ic_action_play, icon(view));
        view.findViewById(R.id.playback_view_toggle_play).performClick();
        assertEquals(R.drawable.ic_pause_white, icon(view));

        view.findViewById(R.id.playback_view_next).performClick();
        assertEquals("Evening Tide", text(view, R.id.playback_view_track_title));
        view.findViewById(R.id.playback_view_previous).performClick();
        // Going back from the second track to the first is checked on the player, not on the view.
        assertEquals("Morning Light", player.getCurrentTrack().getTitle());

        // The end of the last track stops the player.
        view.findViewById(R.id.playback_view_next).performClick();
        // Next moves to the last track. Its 500 ms preparation plus 61000 ms of playing, with 100
        // ms to spare, runs it to the end.
        play(600 + 61000);
        assertEquals(R.drawable.ic_action_play, icon(view));
        assertEquals(null, player.getCurrentTrack());
    }

    @Test
    public void trackRowShowsTheTrackAndSendsTaps() {
        TrackView row = new TrackView(activity);
        List<Object> calls = new ArrayList<>();
        row.setListener(new TrackView.TrackListener() {
            public void onTrackClicked(Track track) {
                calls.add(track);
            }

            public void onMoreClicked(Track track, View parent) {
                calls.add("more " + track.getTitle());
            }
        });

        row.setModel(second);
        assertEquals("Evening Tide", text(row, R.id.track_view_title));
        assertEquals("Bo Kim", text(row, R.id.track_view_artist));
        assertEquals(View.VISIBLE, row.findViewById(R.id.track_view_artwork).getVisibility());
        // For the second track's artwork, "art-large.png" becomes "art-t300x300.png" at the
        // t300x300 size.
        assertEquals("http://localhost:8765/images/art-t300x300.png", TrackArtwork.getUrl(second, "t300x300"));
        row.performClick();
        row.findViewById(R.id.track_more).performClick();
        // One tap on the row and one on its more button give exactly these two calls, in that
        // order.
        assertEquals(Arrays.asList(second, "more Evening Tide"), calls);

        row.setSelected(true);
        assertEquals(activity.getColor(R.color.track_view_track_selected), ((TextView) row.findViewById(R.id.track_view_title)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.track_view_artist_selected), ((TextView) row.findViewById(R.id.track_view_artist)).getCurrentTextColor());
        // Selection recolours the title and artist and hides the divider; deselecting restores
        // them.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.divider).getVisibility());
        row.setSelected(false);
        assertEquals(activity.getColor(R.color.track_view_track), ((TextView) row.findViewById(R.id.track_view_title)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.divider).getVisibility());

        row.setModel(first);
        // A track without artwork hides the artwork view entirely rather than leaving a blank
        // space.
        assertEquals(View.GONE, row.findViewById(R.id.track_view_artwork).getVisibility());
    }
}
