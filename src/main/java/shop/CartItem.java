package shop;

import catalog.Product;
import catalog.Variation;

/**
 * A product in the cart, with its variation (null for a plain product) and quantity.
 */
public class CartItem {

    private final Product product;
    private final Variation variation;
    private int quantity;

    CartItem(Product product, Variation variation, int quantity) {
        this.product = product;
        this.variation = variation;
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }

    public Variation getVariation() {
        return variation;
    }

    public int getQuantity() {
        return quantity;
    }

    void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Products and variations are matched by id, since each load makes new objects.
     */
    boolean matches(Product product, Variation variation) {
        return this.product.getId() == product.getId()
                && (this.variation == null ? variation == null : variation != null && this.variation.getId() == variation.getId());
    }
}
