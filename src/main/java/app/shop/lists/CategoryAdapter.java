/*
 * Shows categories in a RecyclerView built on RefreshHelper, each row with its name, image and
 * item count. This class implements the RefreshHelper hooks bindItem, getContentCount,
 * getContentViewType and createItemViewHolder. When headerView is set, it takes position 0 as view
 * type 1 and every category shifts down by one; otherwise the list holds only type 0 category
 * rows. Taps on a row are forwarded to the CategoryListener.
 */
package app.shop.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalog.Category;
import catalog.CategoryImage;

import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import refresh.RefreshHelper;

public class CategoryAdapter extends RefreshHelper {

    private final List<Category> categories;
    private final CategoryListener listener;
    private final Context context;
    private float itemWidth;
    private View headerView;

    public CategoryAdapter(Context context, List<Category> categories, RefreshListener refreshListener, CategoryListener listener) {
        super(context, refreshListener);
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position) {
        // Category on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCategoryClick(categories.get(holder.getAdapterPosition()));
            }
        });

        if (holder instanceof CategoryViewHolder) {

            final CategoryViewHolder subCategoryHolder = (CategoryViewHolder) holder;

            // With a header, category i sits at position i + 1; for example, position 3 binds
            // categories.get(2).
            int offset = 0;

            if (headerView != null) {
                offset = 1;
            }

            final Category category = categories.get(position - offset);

            // The category's count is inserted into the category_size string.
            final String subTitle = String.format(context.getString(R.string.category_size), category
                    .getCount());

            final CategoryImage image = category.getImage();

            subCategoryHolder.titleView.setText(category.getName());

            Picasso
                    .get()
                    .load(image.getUrl())
                    .into(((CategoryViewHolder) holder).imageView);

            subCategoryHolder.subTitleView.setText(subTitle);

            // Define the width of the item.
            if (itemWidth > 0) {
                // A positive itemWidth forces every item to that width. At zero the layout's own
                // width is kept.
                subCategoryHolder.itemView.getLayoutParams().width = (int) itemWidth;
            }
        } else if (holder instanceof CategoryFooterHolder) {
            prepareHeader(holder);
        }
    }

    @Override
    public int getContentCount() {

        // Adds one slot for the header when it is present; for example, 5 categories plus a header
        // give 6.
        int size = categories.size();

        if (headerView != null) {
            size += 1;
        }

        return size;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Type 0 inflates a category row, while type 1 wraps the headerView object itself instead
        // of inflating a layout. Any other type returns null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_wc_category, parent, false);
            return new CategoryViewHolder(view);
        } else if (viewType == 1) {
            CategoryFooterHolder holder = new CategoryFooterHolder(headerView);
            prepareHeader(holder);
            return holder;
        }

        return null;

    }

    @Override
    protected int getContentViewType(int position) {
        // Only position 0 can be the header, and only while headerView is set.
        if (headerView != null && position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // prepareHeader runs again whenever a header holder is attached, in addition to the calls
        // at creation and binding.
        if (holder instanceof CategoryFooterHolder) {
            prepareHeader(holder);
        }
    }

    public interface CategoryListener {
        void onCategoryClick(Category category);
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subTitleView;
        ImageView imageView;
        View itemView;

        CategoryViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.titleView = itemView.findViewById(R.id.title);
            this.subTitleView = itemView.findViewById(R.id.subTitle);
            this.imageView = itemView.findViewById(R.id.image);
        }
    }


    /**
     * Holds the header view.
     */
    private class CategoryFooterHolder extends RecyclerView.ViewHolder {

        CategoryFooterHolder(View itemView) {
            super(itemView);
        }

    }
}
