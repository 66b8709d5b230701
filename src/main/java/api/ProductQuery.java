/*
 * Holds the filter values for a product list request as plain fields, with no checks and no links
 * between them, and each setter returns this same instance. ProductRequests.queryParameters reads
 * the getters to build the URL filter, so a new field only has an effect once that method reads
 * it.
 */
package api;

/**
 * The filter of a product list. A price bound or category id of 0 means none, and a false flag
 * means the filter is off. The setters return the query, so they chain.
 */
public class ProductQuery {

    /**
     * A new query keeps every default: 0 for the id and both bounds, false for the flags and null
     * for the two strings, so it filters nothing.
     */
    private long categoryId;
    private String categoryName;
    private double minPrice;
    private double maxPrice;
    private boolean onSale;
    private boolean featured;
    private boolean inStock;
    private String orderBy;
    private String order;

    public long getCategoryId() {
        return categoryId;
    }

    public ProductQuery setCategoryId(long categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * queryParameters sends only the id, so the name never reaches the request.
     */
    public ProductQuery setCategory(long categoryId, String categoryName) {
        this.categoryName = categoryName;
        return setCategoryId(categoryId);
    }

    public double getMinPrice() {
        return minPrice;
    }

    public ProductQuery setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public ProductQuery setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public ProductQuery setOnSale(boolean onSale) {
        this.onSale = onSale;
        return this;
    }

    public boolean isFeatured() {
        return featured;
    }

    public ProductQuery setFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    public boolean isInStock() {
        return inStock;
    }

    public ProductQuery setInStock(boolean inStock) {
        this.inStock = inStock;
        return this;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /**
     * The value is added to the URL as given, so it must already be a valid parameter value; null
     * leaves it out.
     */
    public ProductQuery setOrderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String getOrder() {
        return order;
    }

    public ProductQuery setOrder(String order) {
        this.order = order;
        return this;
    }
}
