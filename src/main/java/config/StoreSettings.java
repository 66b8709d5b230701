package config;

/**
 * The store's home screen texts and links. A link is a product list argument: "sale", "featured"
 * or a category id.
 */
public final class StoreSettings {

    public static String firstImageLink = "sale";
    public static String firstText = "Kitchens on sale this week";
    public static String firstTextLink = "sale";
    public static String productsQuery = "featured";
    public static String secondImageLink = "2";
    public static String secondText = "Featured kitchen designs";

    /**
     * The price format; %s takes the amount.
     */
    public static String getCurrencyFormat() {
        return "$%s";
    }
}
