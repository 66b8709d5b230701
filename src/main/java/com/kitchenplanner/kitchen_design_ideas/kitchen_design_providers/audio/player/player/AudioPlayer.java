/*
 * Plays a copied list of tracks. Each track gets a new MediaPlayer, prepared asynchronously from
 * the track's stream URL; onPrepared starts playback and onCompletion moves on to the next track.
 * The state is position (the current index), prepared (whether the current MediaPlayer accepts
 * control calls) and the MediaPlayer itself; release() clears the last two before each new track
 * and on stop. While a track plays, a main-thread Runnable reports its position to every listener
 * once per interval.
 */
package com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.audio.player.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import player.PlaybackListener;
import tracks.Track;
import util.Logger;

/**
 * Plays a list of tracks from their stream URLs, one after another, and tells each registered
 * PlaybackListener what happens.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Milliseconds between progress reports, used as the postDelayed delay.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    private final List<PlaybackListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself each time it runs, so it repeats until playPause or release removes it.
     * release removes it before it nulls mediaPlayer, so the tick never reads a released player.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            for (PlaybackListener listener : listeners) {
                listener.updateProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private List<Track> tracks = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * The index of the current track, or -1 when nothing is playing or paused.
     */
    private int position = -1;

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void play(List<Track> tracks, int position) {
        // A copy, so later changes to the caller's list don't change what next and previous walk
        // through. A position outside the list makes tracks.get in start throw
        // IndexOutOfBoundsException.
        this.tracks = new ArrayList<>(tracks);
        start(position);
    }

    private void start(int position) {
        // Releasing first frees the previous MediaPlayer and stops its progress reports, so at
        // most one player exists at a time.
        release();
        this.position = position;
        Track track = tracks.get(position);
        for (PlaybackListener listener : listeners) {
            listener.onTrackChanged(track, position);
            listener.showLoading();
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(track.getStreamUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.printStackTrace(e);
            // If the data source can't be set, playback ends and listeners hear onStopped.
            stop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Until this point playPause, seekTo and isPlaying treat the player as not ready.
        prepared = true;
        player.start();
        for (PlaybackListener listener : listeners) {
            listener.setDuration(player.getDuration());
            listener.showControls();
        }
        // post rather than postDelayed, so the first report comes at once and the next ones come
        // every PROGRESS_INTERVAL.
        handler.post(progressTick);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Example: when index 1 of three tracks finishes, index 2 starts; when index 2 finishes,
        // stop runs.
        next();
    }

    /**
     * Pauses a playing track or resumes a paused one; does nothing while a track prepares.
     */
    public void playPause() {
        if (!prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Progress reports stop while paused and are posted again on resume.
            handler.removeCallbacks(progressTick);
            for (PlaybackListener listener : listeners) {
                listener.onPaused();
            }
        } else {
            mediaPlayer.start();
            for (PlaybackListener listener : listeners) {
                // Resuming sends onTrackChanged again with the same track and position; there is
                // no separate resume callback.
                listener.onTrackChanged(getCurrentTrack(), position);
            }
            handler.post(progressTick);
        }
    }

    /**
     * After the last track the player stops.
     */
    public void next() {
        if (position >= 0 && position + 1 < tracks.size()) {
            start(position + 1);
        } else {
            stop();
        }
    }

    /**
     * On the first track, that track starts again.
     */
    public void previous() {
        if (position >= 0) {
            // Example: from index 0, max(-1, 0) = 0 restarts the first track; from index 3, index
            // 2 starts.
            start(Math.max(position - 1, 0));
        }
    }

    public void seekTo(int time) {
        if (prepared) {
            mediaPlayer.seekTo(time);
            for (PlaybackListener listener : listeners) {
                listener.setProgress(time);
            }
        }
    }

    public Track getCurrentTrack() {
        return position >= 0 ? tracks.get(position) : null;
    }

    public boolean isPlaying() {
        // prepared is checked first, so this returns false instead of touching a null or
        // still-preparing player.
        return prepared && mediaPlayer.isPlaying();
    }

    private void stop() {
        release();
        // The track list stays, but with position at -1 previous does nothing and next only calls
        // stop again, until play is called.
        position = -1;
        for (PlaybackListener listener : listeners) {
            listener.onStopped();
        }
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
