/*
 * Checks which URLs ProductRequests.ProductFetchTask requests and how it reads the answers. Before
 * each test the harness store is started and stopped. A JDK HttpServer is then bound to
 * StoreServer.PORT on localhost; it records each request's path and query and answers with the
 * current status and body fields. The load helper turns the asynchronous callback into a return
 * value. A test can therefore set status and body, make a request, and assert on both the result
 * and the recorded URL in turn.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static support.Harness.waitFor;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import catalog.Category;
import catalog.Product;
import stubs.StoreServer;
import support.Harness;

/**
 * The requests, against a server in the stand-in store's place that records them and answers as
 * each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRequestsTest {

    /**
     * Requests are recorded in arrival order, one entry each, and the tests read them by index.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private int status = 200;
    /**
     * The body is read on every request, so it must be set before the first one.
     */
    private String body;

    @Before
    public void replaceStore() throws IOException {
        Harness.startStore();
        Harness.stopStore();
        server = HttpServer.create(new InetSocketAddress("localhost", StoreServer.PORT), 0);
        server.createContext("/", exchange -> {
            // The raw query keeps the encoding as it was sent, so a search for oak+cabinet is
            // compared exactly.
            requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs a request; returns what it loaded, or null when it called onLoadFailed. */
    private static <T> ArrayList<T> load(Consumer<ProductRequests.ProductCallback<T>> request) {
        // A list is used because the anonymous callback can't assign a local variable. A failure
        // stores null, so only emptiness shows that no callback has come yet.
        List<ArrayList<T>> results = new ArrayList<>();
        request.accept(new ProductRequests.ProductCallback<T>() {
            public void onLoadFailed() {
                results.add(null);
            }

            public void onLoaded(ArrayList<T> items) {
                results.add(items);
            }
        });
        waitFor(() -> !results.isEmpty());
        // Only the first callback's result is returned.
        return results.get(0);
    }

    private static ProductRequests.ProductFetchTask task() {
        return new ProductRequests.ProductFetchTask(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestsSendTheTokensAndOnlyWhatIsSet() {
        String tokens = "consumer_key=ck_standin_key&consumer_secret=cs_standin_secret";
        body = "[{\"id\":7,\"name\":\"LED Strip Kit\",\"price\":\"39.00\",\"regular_price\":\"39.00\",\"sale_price\":\"\","
                + "\"images\":[{\"src\":\"http://x/7.png\"}],\"categories\":[{\"id\":3,\"name\":\"Lighting\"}]}]";
        // The zero max price and the false featured flag are expected to be left out of the URL.
        // The min price is sent as the float 10.0, and the category goes by id alone.
        ProductQuery query = new ProductQuery().setCategory(5, "Taps").setMinPrice(10).setMaxPrice(0).setOnSale(true)
                .setFeatured(false).setInStock(true).setOrderBy("price").setOrder("asc");
        List<Product> products = load(callback -> task().getProducts(callback, 2, query).execute());
        assertEquals("/wp-json/wc/v3/products?" + tokens + "&page=2&per_page=10&category=5&on_sale=true"
                + "&stock_status=instock&min_price=10.0&orderby=price&order=asc", requests.get(0));
        assertEquals("LED Strip Kit", products.get(0).getName());
        assertEquals(39f, products.get(0).getPrice(), 0);
        // An empty sale_price string comes back as 0.
        assertEquals(0f, products.get(0).getSalePrice(), 0);
        assertEquals("Lighting", products.get(0).getCategories().get(0).getName());
        assertEquals("http://x/7.png", products.get(0).getImages().get(0).getUrl());

        // The type witness is needed because the result isn't assigned to anything. A category id
        // of -4 adds no category parameter, and the search term comes before the page.
        ProductRequestsTest.<Product>load(callback -> task().searchProducts(callback, "oak+cabinet", 1, new ProductQuery().setCategoryId(-4)).execute());
        assertEquals("/wp-json/wc/v3/products?" + tokens + "&search=oak+cabinet&page=1&per_page=10", requests.get(1));

        body = "[{\"id\":6,\"name\":\"Wall Cabinets\",\"count\":1,\"image\":{\"src\":\"http://x/c6.png\"}},"
                + "{\"id\":7,\"name\":\"Base Cabinets\",\"count\":2,\"image\":null}]";
        List<Category> categories = load(callback -> task().getChildCategories(callback, 1, 0).execute());
        // Parent 0 is sent, unlike the zero max price above.
        assertEquals("/wp-json/wc/v3/products/categories?" + tokens + "&page=1&parent=0", requests.get(2));
        assertEquals("http://x/c6.png", categories.get(0).getImage().getUrl());
        assertNull(categories.get(1).getImage());
        assertEquals(2, categories.get(1).getCount());
    }

    @Test
    public void anErrorStatusUnreadableJsonOrNoConnectionFails() {
        // A 401 still ends in onLoadFailed, even with a JSON body.
        status = 401;
        body = "{\"code\":\"woocommerce_rest_cannot_view\"}";
        assertNull(ProductRequestsTest.<Category>load(callback -> task().getCategories(callback, 1).execute()));
        status = 200;
        body = "<html>Not the API</html>";
        assertNull(ProductRequestsTest.<Product>load(callback -> task().getProducts(callback, 1, new ProductQuery()).execute()));
        // With the server down the connection fails, and that must also end in onLoadFailed.
        server.stop(0);
        assertNull(ProductRequestsTest.<Product>load(callback -> task().getProducts(callback, 1, new ProductQuery()).execute()));
    }
}
