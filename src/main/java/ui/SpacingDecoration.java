/*
 * Splits the spacing into left and right offsets by column index and span count, so every item
 * loses the same width and neighbouring offsets add up to one full spacing. In edge mode only the
 * first adapter position gets a top offset; otherwise only the first position goes without one.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Puts the same spacing between the columns and rows of a grid. With includeEdge, the outer edges
 * get the spacing too. Rows that span all columns count as column 0 of 1.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public SpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = 0;
        int columns = 1;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                && !((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan()) {
            // A negative span index is clamped to column 0.
            column = Math.max(((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex(), 0);
            columns = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        boolean first = parent.getChildAdapterPosition(view) == 0;

        if (includeEdge) {
            // With spacing 30 and 3 columns, columns 0, 1 and 2 get left/right offsets of 30/10,
            // 20/20 and 10/30.
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;
            outRect.top = first ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // In the same case without edges the offsets are 0/20, 10/10 and 20/0, so the outer
            // edges stay flush.
            outRect.left = column * spacing / columns;
            outRect.right = spacing - (column + 1) * spacing / columns;
            outRect.top = first ? 0 : spacing;
        }
    }
}
