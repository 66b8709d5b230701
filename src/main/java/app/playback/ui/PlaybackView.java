/*
 * Shows the now-playing bar: track title, artist, artwork, elapsed and total time, a seek bar, and
 * previous, play/pause and next buttons. Player state arrives through the PlaybackListener
 * callbacks, which update the widgets. Taps and seek-bar drags go out through a PlaybackControls
 * listener, which defaults to a do-nothing instance. The seeking flag links the two directions:
 * while the user drags, progress pushed by the player is ignored so the thumb stays under the
 * finger, and the chosen position is sent only when the drag ends. bind copies an AudioPlayer's
 * current track and play state in one step.
 */
package app.playback.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.audio.player.player.AudioPlayer;
import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import images.TrackArtwork;
import player.PlaybackListener;
import tracks.Track;

public class PlaybackView extends FrameLayout implements View.OnClickListener, PlaybackListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Shared default that keeps controls from ever being null. Every callback does nothing, so
     * onClick and onStopTrackingTouch can call controls without checks.
     */
    private static PlaybackControls noOpControls = new PlaybackControls() {
        @Override
        public void onPrevious() {

        }

        @Override
        public void onNext() {

        }

        @Override
        public void onPlayPause() {

        }

        @Override
        public void onSeekTo(int position) {

        }
    };

    private TextView titleText;
    private TextView artistText;

    private TextView durationText;
    private TextView currentTimeText;

    private SeekBar seekBar;

    private ImageView playToggle;
    private ProgressBar loader;
    private ImageView artwork;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, updateProgress
     * skips its update.
     */
    private boolean seeking;

    private PlaybackControls controls = noOpControls;

    public PlaybackView(Context context) {
        super(context);

        // In the layout editor preview nothing is inflated, so every view field stays null.
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    /**
     * Treats time as milliseconds and returns {minutes, seconds}. For example, 125000 gives 125
     * seconds, so {2, 5}. The cast applies to time before the division.
     */
    private int[] splitTime(long time) {
        int seconds = (int) time / 1000;
        int mins = seconds / 60;
        seconds %= 60;

        return new int[]{mins, seconds};
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.soundcloud_playback_view, this);

        findViewById(R.id.playback_view_next).setOnClickListener(this);
        findViewById(R.id.playback_view_previous).setOnClickListener(this);
        currentTimeText = findViewById(R.id.playback_view_current_time);
        durationText = findViewById(R.id.playback_view_duration);
        playToggle = findViewById(R.id.playback_view_toggle_play);
        loader = findViewById(R.id.playback_view_loader);
        playToggle.setOnClickListener(this);

        artwork = findViewById(R.id.playback_view_artwork);
        artwork.setColorFilter(ContextCompat.getColor(context,
                R.color.playback_view_track_artwork_filter), PorterDuff.Mode.SRC_ATOP);

        titleText = findViewById(R.id.playback_view_track_title);
        artistText = findViewById(R.id.playback_view_track_artist);

        seekBar = findViewById(R.id.playback_view_seekbar);
        // Clears any padding the SeekBar brings from its style.
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setOnSeekBarChangeListener(this);

        seeking = false;
    }

    private void setPlaying(boolean playing) {
        if (playing) {
            playToggle.setImageResource(R.drawable.ic_pause_white);
        } else {
            playToggle.setImageResource(R.drawable.ic_action_play);
        }
    }

    /**
     * A null track resets every field to an empty, stopped state, with 0 minutes and 0 seconds for
     * both times. Otherwise it loads the artwork, shows the pause icon, sizes the seek bar to the
     * duration and restarts the elapsed time at zero. total holds the duration text, which the
     * shared last line writes for both branches.
     */
    private void setTrack(Track track) {
        String total;
        if (track == null) {
            titleText.setText("");
            artistText.setText("");
            artwork.setImageDrawable(null);
            playToggle.setImageResource(R.drawable.ic_action_play);
            seekBar.setProgress(0);
            total = String.format(getResources().getString(R.string.playback_view_time), 0, 0);
            currentTimeText.setText(total);
        } else {
            Picasso.get()
                    .load(TrackArtwork.getUrl(track, "t300x300"))
                    .into(artwork);

            titleText.setText(track.getTitle());
            artistText.setText(track.getArtist());
            playToggle.setImageResource(R.drawable.ic_pause_white);

            // If the view has been moved vertically, it is animated back to an offset of zero when
            // a new track arrives.
            if (getTranslationY() != 0) {
                animate().translationY(0);
            }

            // The seek bar counts in the same unit as the track duration, so the times from
            // updateProgress map straight onto it.
            seekBar.setMax((int) track.getDuration());

            //reset track time
            String current = String.format(getResources().getString(R.string.playback_view_time), 0, 0);
            currentTimeText.setText(current);

            int duration[] = splitTime(track.getDuration());
            total = String.format(getResources().getString(R.string.playback_view_time),
                    duration[0], duration[1]);

        }
        durationText.setText(total);
    }

    @Override
    public void onTrackChanged(Track track, int position) {
        setTrack(track);
    }

    @Override
    public void onStopped() {
        playToggle.setImageResource(R.drawable.ic_action_play);
    }

    @Override
    public void onPaused() {
        playToggle.setImageResource(R.drawable.ic_action_play);
    }

    @Override
    public void setDuration(long duration) {
        // The long duration is narrowed to int for the seek bar maximum.
        seekBar.setMax((int) duration);
        int timeArray[] = splitTime(duration);
        String totalText = String.format(getResources().getString(R.string.playback_view_time),
                timeArray[0], timeArray[1]);
        durationText.setText(totalText);
    }

    @Override
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void updateProgress(int time) {
        // Skipped during a drag so player updates do not pull the thumb away from the user. The
        // final position is reported from onStopTrackingTouch instead.
        if (!seeking) {
            seekBar.setProgress(time);

            int timeArray[] = splitTime(time);
            String current = String.format(getResources().getString(R.string.playback_view_time),
                    timeArray[0], timeArray[1]);
            currentTimeText.setText(current);
        }
    }

    @Override
    public void showLoading() {
        loader.setVisibility(View.VISIBLE);
        playToggle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showControls() {
        loader.setVisibility(View.INVISIBLE);
        playToggle.setVisibility(View.VISIBLE);
    }

    /**
     * setTrack runs first because it shows the pause icon for any non-null track; setPlaying then
     * sets the icon to match the player's actual state. As in showControls, the loader is hidden
     * and the toggle shown.
     */
    public void bind(final AudioPlayer audioPlayer) {
        setTrack(audioPlayer.getCurrentTrack());

        loader.setVisibility(View.INVISIBLE);
        playToggle.setVisibility(View.VISIBLE);

        setPlaying(audioPlayer.isPlaying());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playback_view_next:
                controls.onNext();
                break;
            case R.id.playback_view_previous:
                controls.onPrevious();
                break;

            case R.id.playback_view_toggle_play:
                controls.onPlayPause();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic setProgress calls alike. The elapsed text therefore
        // follows the thumb during a drag, even though updateProgress is paused then.
        int parts[] = splitTime(progress);
        currentTimeText.setText(String.format(getResources().getString(R.string.playback_view_time),
                parts[0], parts[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        // Reads the final thumb position, in the seek bar's units, and hands it to the controls.
        controls.onSeekTo(seekBar.getProgress());
    }

    public void setListener(PlaybackControls listener) {
        // A null listener restores the no-op controls instead of storing null.
        controls = listener != null ? listener : noOpControls;
    }

    public interface PlaybackControls {
        void onPrevious();

        void onNext();

        void onPlayPause();

        void onSeekTo(int position);
    }
}
