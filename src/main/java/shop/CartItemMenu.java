package shop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.kitchenplanner.kitchendesignideas.R;

import catalog.Product;
import catalog.Variation;

/**
 * The popup menu of a product: "Add to cart" puts the product, with the variation given to show,
 * into the cart.
 */
public class CartItemMenu {

    private final Activity activity;
    private final View anchor;
    private final Product product;

    public CartItemMenu(Activity activity, View anchor, Product product) {
        this.activity = activity;
        this.anchor = anchor;
        this.product = product;
    }

    public void show(final Variation variation) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenu().add(R.string.add_to_cart);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CartManager.getInstance().add(product, variation);
                return true;
            }
        });
        popup.show();
    }

    /**
     * The variation's price when there is one, else the product's.
     */
    public static float getPrice(Product product, Variation variation) {
        return variation != null ? variation.getPrice() : product.getPrice();
    }

    public static String describeVariation(Variation variation) {
        return TextUtils.join(", ", variation.getOptions());
    }
}
