package images;

import tracks.Track;

public final class TrackArtwork {

    /**
     * The track's artwork URL names its size, as in "...-large.jpg"; the given size, such as
     * "t300x300", takes its place. Null when the track has no artwork.
     */
    public static String getUrl(Track track, String size) {
        if (track.getArtworkUrl() == null) {
            return null;
        }
        return track.getArtworkUrl().replace("-large.", "-" + size + ".");
    }
}
