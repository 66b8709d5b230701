/*
 * Lists the items of a CartManager in a RecyclerView. Each row shows the product's image, name and
 * price, plus a category or variation line with the quantity. Row positions index straight into
 * cart.getItems(), so the adapter reads the cart live rather than holding a copy. Row buttons
 * change the cart directly: delete removes the item, and edit opens a number-picker dialog whose
 * OK button writes the new quantity. Tapping the image opens ProductActivity with the product.
 * Each cart change is followed by an adapter notification so the list redraws.
 */
package app.shop.lists;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import catalog.Product;

import com.kitchenplanner.kitchen_design_ideas.kitchen_design_providers.woocommerce.ui.ProductActivity;
import com.kitchenplanner.kitchendesignideas.R;
import com.squareup.picasso.Picasso;

import shop.CartItem;
import shop.CartItemMenu;
import shop.CartManager;
import shop.PriceFormatter;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    private final Context context;
    private final CartManager cart;
    /**
     * Upper bound of the quantity picker for products that do not manage stock. It is static and
     * public, so a change applies to every adapter.
     */
    public static int maxQuantity = 15;

    public CartAdapter(Context context, CartManager cart) {
        this.context = context;
        this.cart = cart;
    }

    /**
     * index is the adapter position, which equals the index in cart.getItems().
     */
    private void showQuantityPicker(int index) {

        final CartItem item = cart.getItems().get(index);

        RelativeLayout layout = new RelativeLayout(context);
        final NumberPicker np = new NumberPicker(context);
        // Stock-managed products are capped at their stock count, others at maxQuantity. For
        // example, 4 in stock gives a range of 1 to 4, and an unmanaged product gives 1 to 15 with
        // the default.
        np.setMaxValue(item.getProduct().getManageStock() ? item.getProduct().getStockQuantity() : maxQuantity);
        np.setMinValue(1);
        np.setValue(item.getQuantity());

        //
        // Place picker into center of layout.
        //
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(50, 50);
        RelativeLayout.LayoutParams innerRl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        innerRl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.setLayoutParams(rlp);
        layout.addView(np, innerRl);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.quantity_picker);
        builder.setView(layout);
        // Not cancelable, so the dialog closes only through OK or Cancel, and only OK changes the
        // cart.
        builder.setCancelable(false).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cart.setQuantity(item, np.getValue());
                        // The whole list is redrawn because the row's quantity text changes.
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, int position) {

        final CartItem item = cart.getItems().get(position);

        final Product product = item.getProduct();

        // Product name.
        String itemName = product.getName();

        // Product image, null for a product without images, which Picasso shows as none.
        String itemImage = product.getImages().isEmpty() ? null : product.getImages().get(0).getUrl();

        // Product price.
        float itemPrice = CartItemMenu.getPrice(product, item.getVariation());

        // By default we show the first category name.
        String category = product.getCategories().size() > 0 ? product.getCategories().get(0).getName() : product.getDescription().replaceAll("<[^>]*>", "").trim();

        // If the product has variations, we show the variation.
        if (item.getVariation() != null) {
            // A variation description replaces the category line. Without a variation and without
            // categories, the line falls back to the description with every match of <...> removed
            // and the result trimmed; for example, "<p>Oak</p> " becomes "Oak".
            category = CartItemMenu.describeVariation(item.getVariation());
        }

        holder.nameView.setText(itemName);
        holder.priceView.setText(PriceFormatter.format(itemPrice));
        // Joins the category line and the formatted quantity string with " / ", trimming the
        // quantity text before the join.
        holder.detailsView.setText(
                String.format(// Format.
                        "%s / %s",
                        category,
                        String.format(
                                context.getString(R.string.quantity),
                                item.getQuantity())
                        .trim()
                )
        );

        // cart.remove reports whether the row went away: true animates just that row out, false
        // redraws everything. Both row listeners use getAdapterPosition at click time, because the
        // position captured at bind time goes stale once earlier rows are removed.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item from the cart.
                if (cart.remove(product, item.getVariation())) {
                    // Notify the adapter about the removed item.
                    notifyItemRemoved(holder.getAdapterPosition());
                } else {
                    // Notify the adapter that the item has changed.
                    notifyDataSetChanged();
                }
            }
        });

        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the quantity picker.
                showQuantityPicker(holder.getAdapterPosition());
            }
        });

        // Product image.
        Picasso.get()
                .load(itemImage)
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity.
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("product", product);
                context.startActivity(intent);
            }
        });

        // Sale label.
        if (product.isOnSale()) {
            // For a sale item the regular price is struck through, and the sale price overwrites
            // the itemPrice text set above. The price from CartItemMenu.getPrice is then not shown
            // for that row.
            holder.regularPriceView.setVisibility(View.VISIBLE);
            holder.regularPriceView.setText(PriceFormatter.format(product.getRegularPrice()));
            holder.regularPriceView.setPaintFlags(holder.regularPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceView.setText(PriceFormatter.format(product.getSalePrice()));
        } else {
            holder.regularPriceView.setVisibility(View.GONE);
            holder.priceView.setText(PriceFormatter.format(itemPrice));
        }

    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.fragment_wc_cart_item, parent, false);

        return new CartViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Read live, so the count follows removals made through cart.remove.
        return cart.getItems().size();
    }

    /**
     * Holds the views for the adapter.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView priceView;
        TextView regularPriceView;
        TextView detailsView;
        View editView;
        TextView deleteView;
        ImageView imageView;

        CartViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.productName);
            priceView = itemView.findViewById(R.id.productPrice);
            regularPriceView = itemView.findViewById(R.id.productPriceRegular);
            detailsView = itemView.findViewById(R.id.productDetails);
            imageView = itemView.findViewById(R.id.productImage);
            deleteView = itemView.findViewById(R.id.overflowDelete);
            editView = itemView.findViewById(R.id.overflowEdit);
        }
    }
}
