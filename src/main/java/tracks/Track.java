package tracks;

/**
 * A track of the audio player. The artwork URL is null when the track has none.
 */
public class Track {

    private final String title;
    private final String artist;
    private final long duration;
    private final String artworkUrl;
    private final String streamUrl;

    /**
     * The duration is in milliseconds.
     */
    public Track(String title, String artist, long duration, String artworkUrl, String streamUrl) {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.artworkUrl = artworkUrl;
        this.streamUrl = streamUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
