/*
 * Shows products in a RecyclerView built on RefreshHelper, preceded by any number of header views.
 * Positions below headers.size() are header rows (view type 1), and each later position maps to
 * the product at position minus headers.size(). Header rows are plain LinearLayout containers that
 * receive the stored header view on each bind, so a header view can move between containers as
 * holders are recycled. Product cards show the name, either the price or a struck-through regular
 * price with a sale price, an overflow cart menu, and an image that opens ProductActivity.
 * setItemWidth can force a fixed card width.
 */
package app.shop.lists;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalog.Product;

import com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.woocommerce.ui.ProductActivity;
import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshHelper;
import shop.CartItemMenu;
import shop.PriceFormatter;
import views.HeaderItem;

/**
 * The adapter for a default recycler view.
 */
public class ProductAdapter extends RefreshHelper {

    /**
     * Header views in display order; each HeaderItem wraps one view shown in its own row.
     */
    private final List<HeaderItem> headers;
    private final List<Product> products;
    private final Activity activity;
    private float itemWidth;

    public ProductAdapter(Activity activity, List<Product> products, RefreshListener refreshListener) {
        super(activity, refreshListener);
        this.activity = activity;
        this.products = products;
        this.headers = new ArrayList<>();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProductViewHolder) {

            final ProductViewHolder productHolder = (ProductViewHolder) holder;
            // Headers come first, so with 2 headers, position 3 binds products.get(1).
            final Product product = products.get(position - headers.size());

            // Product name.
            String itemName = product.getName();

            // Product image, null for a product without images, which Picasso shows as none.
            String itemImage = product.getImages().isEmpty() ? null : product.getImages().get(0).getUrl();

            productHolder.nameView.setText(itemName);

            // Each branch sets both visibilities because a recycled holder keeps whatever state
            // the previous product left.
            if (product.isOnSale()) {
                // Show the regular price view.
                productHolder.regularPriceView.setVisibility(View.VISIBLE);
                productHolder.saleLabelView.setVisibility(View.VISIBLE);

                // Regular price.
                productHolder.regularPriceView.setText(PriceFormatter.format(product.getRegularPrice()));
                productHolder.regularPriceView.setPaintFlags(
                        productHolder.regularPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Sale price.
                productHolder.priceView.setText(PriceFormatter.format(product.getSalePrice()));
            } else {
                // Hide the regular price view.
                productHolder.regularPriceView.setVisibility(View.GONE);
                productHolder.saleLabelView.setVisibility(View.GONE);

                // Price.
                productHolder.priceView.setText(PriceFormatter.format(product.getPrice()));
            }

            // Overflow menu.
            productHolder.overflowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new CartItemMenu is built on each tap and given the tapped overflow view.
                    CartItemMenu menu = new CartItemMenu(activity, v, product);
                    menu.show(null);
                }
            });

            // Product image.
            Picasso
                    .get()
                    .load(itemImage)
                    .into(productHolder.imageView);

            productHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the activity.
                    Intent intent = new Intent(activity, ProductActivity.class);
                    intent.putExtra("product", product);
                    activity.startActivity(intent);
                }
            });

            // A positive itemWidth forces the card width. At zero the layout's own width is
            // kept.
            if (itemWidth > 0) {
                productHolder.itemView.getLayoutParams().width = (int) itemWidth;
            }

        } else if (holder instanceof ProductHeaderHolder) {

            final ProductHeaderHolder headerHolder = (ProductHeaderHolder) holder;

            // The container is emptied first because a recycled holder may still hold a different
            // header.
            headerHolder.container.removeAllViews();

            // A view can have only one parent, and addView throws if the view already has one. The
            // header is therefore detached from whatever container held it before.
            if (headers.get(position).view.getParent() != null) {
                // Remove the child from the current parent.
                ((ViewGroup) headers.get(position).view.getParent()).removeView(headers.get(position).view);

            }

            headerHolder.container.addView(headers.get(position).view);

            prepareHeader(holder);
        }
    }

    @Override
    public int getContentCount() {
        // For example, 2 headers and 5 products give 7 rows.
        return headers.size() + products.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 0 gets a header container; getContentViewType only ever returns 0 or
        // 1.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_wc_product_card, parent, false);
            return new ProductViewHolder(view);
        } else {
            View header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_wc_header, parent, false);
            ProductHeaderHolder holder = new ProductHeaderHolder(header);
            prepareHeader(holder);
            return holder;
        }
    }

    @Override
    protected int getContentViewType(int position) {
        return position < headers.size() ? 1 : 0;
    }

    /**
     * index follows List.add rules: it may range from 0 to headers.size() inclusive, and anything
     * else throws IndexOutOfBoundsException. Every position shifts, hence the full refresh.
     */
    public void insertHeader(View view, int index) {
        headers.add(index, new HeaderItem(view));
        notifyDataSetChanged();
    }

    public void clearHeaders() {
        // Skips the refresh when there is nothing to remove.
        if (headers.size() > 0) {
            headers.clear();
            notifyDataSetChanged();
        }
    }

    public void replaceHeader(View view, int index) {
        // index must name an existing header, or List.set throws.
        headers.set(index, new HeaderItem(view));
        notifyDataSetChanged();
    }

    public void setItemWidth(float itemWidth) {
        // No refresh is triggered, so the width applies only to cards bound from now on. Set it
        // before items are bound, or refresh the list afterwards.
        this.itemWidth = itemWidth;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ProductHeaderHolder) {
            prepareHeader(holder);
        }
    }

    /**
     * Holds the views for the adapter.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView priceView;
        TextView regularPriceView;
        View itemView;
        ImageView imageView;
        ImageView overflowView;
        TextView saleLabelView;

        ProductViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            nameView = itemView.findViewById(R.id.productName);
            priceView = itemView.findViewById(R.id.productPrice);
            regularPriceView = itemView.findViewById(R.id.productPriceRegular);
            imageView = itemView.findViewById(R.id.productImage);
            overflowView = itemView.findViewById(R.id.overflow);
            saleLabelView = itemView.findViewById(R.id.sale_label);
        }
    }

    /**
     * Holds the container for the header views.
     */
    private class ProductHeaderHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        /**
         * The root of fragment_wc_header is cast to LinearLayout, so construction throws
         * ClassCastException if that layout's root is anything else.
         */
        ProductHeaderHolder(View itemView) {
            super(itemView);

            // This must be the header container.
            container = (LinearLayout) itemView;
        }

    }
}
