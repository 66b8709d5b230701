package player;

import tracks.Track;

/**
 * What an AudioPlayer tells the views that show it. Times are in milliseconds.
 */
public interface PlaybackListener {

    void onTrackChanged(Track track, int position);

    void onStopped();

    void onPaused();

    void setDuration(long duration);

    void setProgress(int progress);

    void updateProgress(int time);

    void showLoading();

    void showControls();
}
