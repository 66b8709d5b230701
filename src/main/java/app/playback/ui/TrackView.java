/*
 * Renders one track row with artwork, title and artist, and reports taps on the row and on its
 * more button to a TrackListener. setModel fills the views and remembers the track that both click
 * handlers pass on. setSelected switches between two preloaded text color pairs and toggles the
 * divider.
 */
package app.playback.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import images.TrackArtwork;
import tracks.Track;

public class TrackView extends FrameLayout implements View.OnClickListener {

    private ImageView artwork;
    private TextView titleText;
    private TextView artistText;
    private ImageView moreButton;

    private Track track;
    private TrackListener listener;
    private int titleColor;
    private int artistColor;
    private int selectedArtistColor;
    private int selectedTitleColor;

    /**
     * Edit-mode previews skip inflation, leaving the view fields null.
     */
    public TrackView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.soundcloud_track_view, this);

        artwork = findViewById(R.id.track_view_artwork);
        titleText = findViewById(R.id.track_view_title);
        artistText = findViewById(R.id.track_view_artist);
        moreButton = findViewById(R.id.track_more);

        setBackgroundResource(R.drawable.soundcloud_selectable_background_white);
        setOnClickListener(this);

        // Colors are resolved once here, so setSelected only switches between stored values.
        titleColor = ContextCompat.getColor(context, R.color.track_view_track);
        artistColor = ContextCompat.getColor(context, R.color.track_view_artist);
        selectedArtistColor = ContextCompat.getColor(context, R.color.track_view_artist_selected);
        selectedTitleColor = ContextCompat.getColor(context, R.color.track_view_track_selected);

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click handlers read the track and listener fields at tap time. A later
                // setModel or setListener therefore takes effect without registering the handlers
                // again.
                if (listener != null) {
                    listener.onMoreClicked(track, v);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onTrackClicked(track);
        }
    }

    public void setListener(TrackListener listener) {
        this.listener = listener;
    }

    /**
     * A null track only replaces the stored track: the previous text and artwork stay on screen,
     * and later clicks report null. Without an artwork URL the image is removed from the layout
     * with GONE rather than left blank.
     */
    public void setModel(Track track) {
        this.track = track;

        if (this.track != null) {
            String url = TrackArtwork.getUrl(this.track, "t300x300");

            if (url != null) {
                artwork.setVisibility(View.VISIBLE);
                Picasso.get().load(url).into(artwork);
            } else {
                artwork.setVisibility(View.GONE);
            }

            artistText.setText(this.track.getArtist());
            titleText.setText(this.track.getTitle());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass call keeps the view's own selected state in step with the color and
        // divider change below.
        super.setSelected(selected);

        if (selected) {
            artistText.setTextColor(selectedArtistColor);
            titleText.setTextColor(selectedTitleColor);
            findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        } else {
            artistText.setTextColor(artistColor);
            titleText.setTextColor(titleColor);
            findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
    }

    public interface TrackListener {
        void onTrackClicked(Track track);

        void onMoreClicked(Track track, View parent);
    }
}
