package config;

/**
 * The store's home screen texts and links. A link is a product list argument: "sale", "featured"
 * or a category id.
 */
public final class StoreSettings {

    public static String firstImageLink = "sale";
    public static String firstText = "Featured kitchen designs";
    public static String firstTextLink = "featured";
    public static String productsQuery = "featured";
    public static String secondImageLink = "1";
    public static String secondText = "More featured ideas";

    /**
     * The price format; %s takes the amount.
     */
    public static String getCurrencyFormat() {
        return "$%s";
    }
}
