package views;

import android.view.View;

/**
 * One header row of a list: the view that the row shows.
 */
public class HeaderItem {

    public final View view;

    public HeaderItem(View view) {
        this.view = view;
    }
}
