/*
 * Lists orders in a RecyclerView built on RefreshHelper, showing each order's number and items,
 * total, relative creation date and status. An optional header view set with setHeaderView
 * occupies position 0 as view type 1 and shifts every order down by one. Because setHeaderView
 * triggers a full refresh, the counts and view types are recomputed. Header holders wrap the
 * header view directly and are passed to prepareHeader on creation, bind and attach.
 */
package app.shop.lists;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kitchenplanner.kitchendesignideas.R;

import java.util.List;

import purchases.Order;
import refresh.RefreshHelper;
import shop.PriceFormatter;

public class OrderAdapter extends RefreshHelper {

    private List<Order> orders;
    private Context context;
    private float itemWidth;
    private View headerView;

    public OrderAdapter(Context context, List<Order> orders, RefreshListener refreshListener) {
        super(context, refreshListener);
        this.context = context;
        this.orders = orders;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OrderViewHolder) {

            final OrderViewHolder orderHolder = (OrderViewHolder) holder;

            int offset = 0;

            if (headerView != null) {
                offset = 1;
            }

            // The offset maps adapter positions back to list indices; for example, with a header
            // and 3 orders, position 2 binds orders.get(1).
            final Order order = orders.get(position - offset);

            // A single line item is named in the title. Any other count, including zero, shows the
            // number of items instead; both forms include the order number.
            final String title = order.getLineItems().size() == 1
                    ? String.format(context.getString(R.string.order_item),
                    order.getNumber(), order.getLineItems().get(0).getName())
                    : String.format(context.getString(R.string.order_items),
                    order.getNumber(), order.getLineItems().size());
            final String total = PriceFormatter.format(order.getTotal());
            final String status = order.getStatus();

            // Passing WEEK_IN_MILLIS as the transition resolution makes orders older than a week
            // show an absolute date instead of a relative one, with all parts abbreviated.
            final String date = DateUtils.getRelativeDateTimeString(context, order.getCreatedAt().getTime(),
                    DateUtils.SECOND_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_ALL).toString(); // Time between X seconds and  1 week.

            orderHolder.descriptionView.setText(title);
            orderHolder.totalView.setText(total);
            orderHolder.dateView.setText(date);
            orderHolder.statusView.setText(status);

            // Define the width of the item.
            if (itemWidth > 0) {
                // A positive itemWidth forces the item width. At zero the layout's own width is
                // kept.
                orderHolder.itemView.getLayoutParams().width = (int) itemWidth;
            }

        } else if (holder instanceof OrderFooterHolder) {
            prepareHeader(holder);
        }
    }

    @Override
    public int getContentCount() {

        // Adds one slot for the header; for example, 3 orders plus a header give 4.
        int size = orders.size();

        if (headerView != null) {
            size += 1;
        }

        return size;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Type 1 wraps the headerView object itself instead of inflating a layout. Any other type
        // returns null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_wc_order, parent, false);
            return new OrderViewHolder(view);
        } else if (viewType == 1) {
            OrderFooterHolder holder = new OrderFooterHolder(headerView);
            prepareHeader(holder);
            return holder;
        }

        return null;

    }

    @Override
    protected int getContentViewType(int position) {
        if (headerView != null && position == 0) {
            return 1;
        }

        return 0;
    }

    /**
     * Passing null removes the header. Either way the whole list is refreshed, since every order's
     * position shifts.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // prepareHeader is called again each time the header is attached to the window.
        if (holder instanceof OrderFooterHolder) {
            prepareHeader(holder);
        }
    }

    /**
     * Holds the header view.
     */
    private class OrderFooterHolder extends RecyclerView.ViewHolder {

        OrderFooterHolder(View itemView) {
            super(itemView);
        }

    }

    private class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView descriptionView;
        TextView dateView;
        TextView totalView;
        TextView statusView;
        View itemView;

        OrderViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.descriptionView = itemView.findViewById(R.id.orderDescription);
            this.dateView = itemView.findViewById(R.id.orderDate);
            this.totalView = itemView.findViewById(R.id.orderTotal);
            this.statusView = itemView.findViewById(R.id.orderStatus);
        }
    }
}
