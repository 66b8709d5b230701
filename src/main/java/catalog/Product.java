/*
 * Parses one product JSON object into final fields, reading every value with opt methods, so a
 * missing key gives 0, false, "" or an empty list instead of an exception. The images and
 * categories arrays become CategoryImage and Category objects. parsePrice is shared with Variation
 * to turn the API's price strings into floats.
 */
package catalog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product as the store's REST API returns it. It is Serializable, so it travels whole in an
 * Intent.
 */
public class Product implements Serializable {

    private final long id;
    private final String name;
    private final String description;
    private final float price;
    private final float regularPrice;
    private final float salePrice;
    private final boolean onSale;
    private final boolean manageStock;
    private final int stockQuantity;
    /**
     * Initialised here, so they are empty rather than null when the JSON lacks the array.
     */
    private final List<CategoryImage> images = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();

    public Product(JSONObject json) {
        this.id = json.optLong("id");
        this.name = json.optString("name");
        this.description = json.optString("description");
        // Prices come as strings, and an unset one as "".
        this.price = parsePrice(json.optString("price"));
        this.regularPrice = parsePrice(json.optString("regular_price"));
        this.salePrice = parsePrice(json.optString("sale_price"));
        this.onSale = json.optBoolean("on_sale");
        this.manageStock = json.optBoolean("manage_stock");
        this.stockQuantity = json.optInt("stock_quantity");

        JSONArray images = json.optJSONArray("images");
        // The null check is part of the loop condition, so a missing array ends the loop before
        // the first pass.
        for (int i = 0; images != null && i < images.length(); i++) {
            this.images.add(new CategoryImage(images.optJSONObject(i)));
        }
        JSONArray categories = json.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            this.categories.add(new Category(categories.optJSONObject(i)));
        }
    }

    /**
     * An empty string gives 0. Otherwise Float.parseFloat runs, so "19.99" gives 19.99f, and a
     * string that is not numeric throws NumberFormatException, which the constructor does not
     * catch.
     */
    static float parsePrice(String price) {
        return price.isEmpty() ? 0 : Float.parseFloat(price);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public float getRegularPrice() {
        return regularPrice;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public boolean getManageStock() {
        return manageStock;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show up in the product.
     */
    public List<CategoryImage> getImages() {
        return images;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
