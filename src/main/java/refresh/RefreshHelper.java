package refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kitchenplanner.kitchendesignideas.R;

/**
 * Base of the list adapters: the content rows, then one footer row. State 3 (loading) shows a
 * progress row, state 2 (failed) a failure row, and state 1 (loaded) a progress row that asks the
 * listener once for more while more may come and a listener is set. Otherwise there is no footer.
 */
public abstract class RefreshHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PROGRESS = -1;
    private static final int TYPE_FAILED = -2;

    private final Context context;
    private final RefreshListener listener;
    private int state = 1;
    private boolean hasMore = true;
    private boolean moreRequested;

    public RefreshHelper(Context context, RefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public abstract int getContentCount();

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract int getContentViewType(int position);

    public void setState(int state) {
        this.state = state;
        moreRequested = false;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return state == 3 || state == 2 || (state == 1 && hasMore && listener != null);
    }

    @Override
    public int getItemCount() {
        return getContentCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getContentCount()) {
            return getContentViewType(position);
        }
        return state == 2 ? TYPE_FAILED : TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_PROGRESS && viewType != TYPE_FAILED) {
            return createItemViewHolder(parent, viewType);
        }
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(((RecyclerView) parent).getLayoutManager().generateLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        View content;
        if (viewType == TYPE_FAILED) {
            TextView text = new TextView(context);
            text.setText(R.string.load_failed);
            content = text;
        } else {
            content = new ProgressBar(context);
        }
        footer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(footer) {
        };
        prepareHeader(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getContentCount()) {
            bindItem(holder, position);
        } else if (state == 1 && !moreRequested) {
            moreRequested = true;
            listener.onLoadMore();
        }
    }

    /**
     * Makes a header or footer span all columns of a StaggeredGridLayoutManager. A view that has no
     * layout parameters of that manager yet gets them when it is attached, and is prepared then.
     */
    protected void prepareHeader(RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public interface RefreshListener {
        void onLoadMore();
    }
}
