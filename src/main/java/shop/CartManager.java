package shop;

import java.util.ArrayList;
import java.util.List;

import catalog.Product;
import catalog.Variation;

/**
 * The app's one cart, items in the order they were added.
 */
public class CartManager {

    private static CartManager instance;

    private final List<CartItem> items = new ArrayList<>();

    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    public List<CartItem> getItems() {
        return items;
    }

    /**
     * Adding a product with the same variation again raises the quantity of its item.
     */
    public void add(Product product, Variation variation) {
        for (CartItem item : items) {
            if (item.matches(product, variation)) {
                item.setQuantity(item.getQuantity() + 1);
                return;
            }
        }
        items.add(new CartItem(product, variation, 1));
    }

    public void setQuantity(CartItem item, int quantity) {
        item.setQuantity(quantity);
    }

    /**
     * Returns false when no item holds that product and variation.
     */
    public boolean remove(Product product, Variation variation) {
        for (CartItem item : items) {
            if (item.matches(product, variation)) {
                return items.remove(item);
            }
        }
        return false;
    }
}
