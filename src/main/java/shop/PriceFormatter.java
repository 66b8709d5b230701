package shop;

import java.util.Locale;

import config.StoreSettings;

public final class PriceFormatter {

    /**
     * The amount with two decimals in the store's currency format, e.g. "$12.50".
     */
    public static String format(float price) {
        return String.format(StoreSettings.getCurrencyFormat(), String.format(Locale.US, "%.2f", price));
    }
}
