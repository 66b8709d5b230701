/*
 * Builds REST requests for products and categories, runs each one on a background thread, and
 * hands the parsed list, or a failure, to a callback on the main thread. One get or search call on
 * a ProductFetchTask stores the full URL, whether to parse categories, and the callback; execute()
 * then starts a thread that calls load() and posts the result back through a main-looper Handler.
 * queryParameters turns a ProductQuery into the filter part of the product URLs.
 */
package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kitchenplanner.kitchendesignideas.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import catalog.Category;
import catalog.Product;
import util.Logger;

/**
 * Requests to the store's REST API (WooCommerce REST API v3), under woocommerce_url +
 * "wp-json/wc/v3/", signed with the API tokens beside that url.
 */
public class ProductRequests {

    /**
     * Sent as per_page only with product requests; category requests leave the page size to the
     * server.
     */
    static final int PER_PAGE = 10;

    public interface ProductCallback<T> {
        void onLoadFailed();

        void onLoaded(ArrayList<T> items);
    }

    /**
     * Each get or search method sets up one request and returns the task; execute() runs it off
     * the main thread and calls back on the main thread.
     */
    public static class ProductFetchTask {
        private final Context context;
        private String url;
        private boolean categories;
        /**
         * Raw type, because one task serves both Product and Category callbacks; the categories
         * flag picks the type that load() builds, so it must match the callback's type parameter.
         */
        private ProductCallback callback;

        public ProductFetchTask(Context context) {
            this.context = context;
        }

        public ProductFetchTask getProducts(ProductCallback<Product> callback, int page, ProductQuery query) {
            // Example: page 2 with a query for category 5 gives "&page=2&per_page=10&category=5"
            // after the key parameters.
            return prepare(callback, false, "products", "&page=" + page + "&per_page=" + PER_PAGE + queryParameters(query));
        }

        /**
         * The term is sent as it is given, so it must be URL encoded already.
         */
        public ProductFetchTask searchProducts(ProductCallback<Product> callback, String term, int page, ProductQuery query) {
            return prepare(callback, false, "products", "&search=" + term + "&page=" + page + "&per_page=" + PER_PAGE + queryParameters(query));
        }

        public ProductFetchTask getCategories(ProductCallback<Category> callback, int page) {
            return prepare(callback, true, "products/categories", "&page=" + page);
        }

        public ProductFetchTask getChildCategories(ProductCallback<Category> callback, int page, long parentId) {
            return prepare(callback, true, "products/categories", "&page=" + page + "&parent=" + parentId);
        }

        /**
         * Every setup method ends here, so calling two of them on one task keeps only the last
         * URL, flag and callback. The parameters begin with "&" because the key parameters have
         * already opened the query with "?".
         */
        private ProductFetchTask prepare(ProductCallback callback, boolean categories, String endpoint, String parameters) {
            this.callback = callback;
            this.categories = categories;
            this.url = context.getString(R.string.woocommerce_url) + "wp-json/wc/v3/" + endpoint
                    + "?consumer_key=" + context.getString(R.string.woocommerce_consumer_key)
                    + "&consumer_secret=" + context.getString(R.string.woocommerce_consumer_secret)
                    + parameters;
            return this;
        }

        public void execute() {
            // Bound to the main looper, so the callback runs on the main thread whichever thread
            // calls execute().
            final Handler mainThread = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The blocking network call runs on the new thread; items is final so that the
                    // posted Runnable can read it.
                    final ArrayList<Object> items = load();
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (items == null) {
                                // A null list stands for any failure: a status other than 200, an
                                // I/O error or bad JSON.
                                callback.onLoadFailed();
                            } else {
                                callback.onLoaded(items);
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * Returns the parsed items, or null when the request or its JSON fails.
         */
        private ArrayList<Object> load() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // Any status other than 200 counts as a failure, and its body is never read.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    StringBuilder body = new StringBuilder();
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        for (String line; (line = in.readLine()) != null; ) {
                            body.append(line).append('\n');
                        }
                    }
                    // Both endpoints answer with a JSON array; a body that is an object throws
                    // JSONException, which the catch below handles.
                    JSONArray array = new JSONArray(body.toString());
                    ArrayList<Object> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        items.add(categories ? new Category(json) : new Product(json));
                    }
                    return items;
                } finally {
                    // Runs on every path, including the early return for a bad status.
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                Logger.printStackTrace(e);
                return null;
            }
        }
    }

    /**
     * Only what is set is sent: a bound of 0, a category of 0 or below and a false flag are left out.
     */
    static String queryParameters(ProductQuery query) {
        StringBuilder parameters = new StringBuilder();
        if (query.getCategoryId() > 0) {
            parameters.append("&category=").append(query.getCategoryId());
        }
        if (query.isFeatured()) {
            parameters.append("&featured=true");
        }
        if (query.isOnSale()) {
            parameters.append("&on_sale=true");
        }
        if (query.isInStock()) {
            parameters.append("&stock_status=instock");
        }
        // StringBuilder.append(double) writes a decimal point, so a bound of 50 is sent as
        // min_price=50.0.
        if (query.getMinPrice() != 0) {
            parameters.append("&min_price=").append(query.getMinPrice());
        }
        if (query.getMaxPrice() != 0) {
            parameters.append("&max_price=").append(query.getMaxPrice());
        }
        // Like order, added without URL encoding.
        if (query.getOrderBy() != null) {
            parameters.append("&orderby=").append(query.getOrderBy());
        }
        if (query.getOrder() != null) {
            parameters.append("&order=").append(query.getOrder());
        }
        return parameters.toString();
    }
}
