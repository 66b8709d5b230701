// Stand-in store: replaces the WooCommerce server that the app talks to, which can't be had here.
// It serves the two endpoints of the WooCommerce REST API v3 that the app calls, products and
// products/categories, from the data file stubs/store.tsv, filtering, searching, ordering and paging
// for real, refuses requests without the app's API tokens (401), and serves plain placeholder
// images for products, categories and the home headers under /images/.
// Run it alone with: java stubs/StoreServer.java [port] (from the project folder; port 8765 by default).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public class StoreServer {
    public static final int PORT = 8765;
    static final String CONSUMER_KEY = "ck_standin_key";
    static final String CONSUMER_SECRET = "cs_standin_secret";
    private static final String API = "/wp-json/wc/v3/";

    record Category(long id, String name, long parent, boolean hasImage) {
    }

    record Product(long id, String name, String regularPrice, String salePrice, boolean featured, String stockStatus,
                   boolean manageStock, int stockQuantity, List<Long> categories, String dateCreated, double rating,
                   int totalSales, String description) {
        boolean onSale() {
            return !salePrice.isEmpty();
        }

        double price() {
            return Double.parseDouble(onSale() ? salePrice : regularPrice);
        }
    }

    private final List<Category> categories = new ArrayList<>();
    private final List<Product> products = new ArrayList<>();

    public StoreServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            String[] f = line.split("\t");
            if (f[0].equals("category")) {
                categories.add(new Category(Long.parseLong(f[1]), f[2], Long.parseLong(f[3]), f[4].equals("yes")));
            } else if (f[0].equals("product")) {
                products.add(new Product(Long.parseLong(f[1]), f[2], f[3], f[4].equals("-") ? "" : f[4], f[5].equals("yes"), f[6],
                        f[7].equals("yes"), Integer.parseInt(f[8]),
                        Arrays.stream(f[9].split(",")).map(Long::parseLong).collect(Collectors.toList()),
                        f[10], Double.parseDouble(f[11]), Integer.parseInt(f[12]), f[13]));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StoreServer(Path.of("stubs/store.tsv")).start(port);
        System.out.println("Stand-in store on http://localhost:" + port + "/");
    }

    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (!path.startsWith(API)) {
                sendJson(exchange, 404, error("rest_no_route", "No route was found."));
            } else if (!CONSUMER_KEY.equals(query.get("consumer_key")) || !CONSUMER_SECRET.equals(query.get("consumer_secret"))) {
                sendJson(exchange, 401, error("woocommerce_rest_cannot_view", "Sorry, you cannot list resources."));
            } else if (path.equals(API + "products")) {
                // Unlike WooCommerce, no X-WP-Total or X-WP-TotalPages headers are sent, so a
                // client cannot learn the total count or page count from this response.
                sendJson(exchange, 200, page(filterProducts(query), query).map(p -> productJson(p, base)).collect(Collectors.joining(",", "[", "]")));
            } else if (path.equals(API + "products/categories")) {
                // Categories ignore orderby, order, search and hide_empty here and are always
                // sorted by name ascending, which matches WooCommerce's default order only.
                Stream<Category> found = categories.stream()
                        .filter(c -> !query.containsKey("parent") || c.parent() == Long.parseLong(query.get("parent")))
                        .sorted(Comparator.comparing(Category::name));
                sendJson(exchange, 200, page(found.collect(Collectors.toList()), query).map(c -> categoryJson(c, base)).collect(Collectors.joining(",", "[", "]")));
            } else {
                sendJson(exchange, 404, error("rest_no_route", "No route was found."));
            }
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, error("rest_invalid_param", "Invalid parameter: " + e.getMessage()));
        }
    }

    List<Product> filterProducts(Map<String, String> query) {
        Stream<Product> found = products.stream();
        if (query.containsKey("search")) {
            String term = query.get("search").toLowerCase();
            // Search matches only the product name in this stub, while WooCommerce also searches
            // the product's description text.
            found = found.filter(p -> p.name().toLowerCase().contains(term));
        }
        if (query.containsKey("category")) {
            long category = Long.parseLong(query.get("category"));
            found = found.filter(p -> p.categories().contains(category));
        }
        if ("true".equals(query.get("featured"))) {
            found = found.filter(Product::featured);
        }
        if ("true".equals(query.get("on_sale"))) {
            found = found.filter(Product::onSale);
        }
        if (query.containsKey("stock_status")) {
            found = found.filter(p -> p.stockStatus().equals(query.get("stock_status")));
        }
        if (query.containsKey("min_price")) {
            double min = Double.parseDouble(query.get("min_price"));
            found = found.filter(p -> p.price() >= min);
        }
        if (query.containsKey("max_price")) {
            double max = Double.parseDouble(query.get("max_price"));
            found = found.filter(p -> p.price() <= max);
        }

        // An unknown orderby value falls back to date ordering here, while WooCommerce rejects
        // values outside its allowed list with a 400 error.
        Comparator<Product> order = switch (query.getOrDefault("orderby", "date")) {
            case "price" -> Comparator.comparingDouble(Product::price);
            case "popularity" -> Comparator.comparingInt(Product::totalSales);
            case "rating" -> Comparator.comparingDouble(Product::rating);
            case "title" -> Comparator.comparing(Product::name);
            default -> Comparator.comparing(Product::dateCreated);
        };
        // Any order value other than desc sorts ascending here, while WooCommerce accepts only asc
        // or desc and rejects anything else.
        if (query.getOrDefault("order", "desc").equals("desc")) {
            order = order.reversed();
        }
        return found.sorted(order.thenComparingLong(Product::id)).collect(Collectors.toList());
    }

    /**
     * Pages count from 1, with 10 items a page unless per_page says otherwise; past the end the
     * page is empty.
     */
    static <T> Stream<T> page(List<T> items, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        // per_page has no upper limit in this stub, while WooCommerce rejects values above 100.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        return items.stream().skip((long) (page - 1) * perPage).limit(perPage);
    }

    private String productJson(Product p, String base) {
        String categoryList = p.categories().stream()
                .map(id -> categories.stream().filter(c -> c.id() == id).findFirst().orElseThrow())
                .map(c -> "{\"id\":" + c.id() + ",\"name\":" + quote(c.name()) + "}")
                .collect(Collectors.joining(",", "[", "]"));
        // The product object carries far fewer fields than WooCommerce's, with no slug, permalink
        // or type, and its category entries lack the slug that WooCommerce includes.
        return "{\"id\":" + p.id() + ",\"name\":" + quote(p.name())
                + ",\"date_created\":" + quote(p.dateCreated()) + ",\"featured\":" + p.featured()
                + ",\"description\":" + quote(p.description())
                + ",\"price\":" + quote(p.onSale() ? p.salePrice() : p.regularPrice())
                + ",\"regular_price\":" + quote(p.regularPrice()) + ",\"sale_price\":" + quote(p.salePrice())
                + ",\"on_sale\":" + p.onSale() + ",\"manage_stock\":" + p.manageStock()
                + ",\"stock_quantity\":" + (p.manageStock() ? p.stockQuantity() : "null")
                + ",\"stock_status\":" + quote(p.stockStatus())
                + ",\"average_rating\":" + quote(String.valueOf(p.rating())) + ",\"total_sales\":" + p.totalSales()
                + ",\"categories\":" + categoryList
                + ",\"images\":[{\"id\":" + (100 + p.id()) + ",\"src\":" + quote(base + "/images/product-" + p.id() + ".png") + "}]}";
    }

    private String categoryJson(Category c, String base) {
        long count = products.stream().filter(p -> p.categories().contains(c.id())).count();
        // The category object lacks the slug, description, display and menu_order fields that
        // WooCommerce returns.
        return "{\"id\":" + c.id() + ",\"name\":" + quote(c.name()) + ",\"parent\":" + c.parent() + ",\"count\":" + count
                + ",\"image\":" + (c.hasImage() ? "{\"id\":" + (200 + c.id()) + ",\"src\":" + quote(base + "/images/category-" + c.id() + ".png") + "}" : "null") + "}";
    }

    private static String error(String code, String message) {
        return "{\"code\":" + quote(code) + ",\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * A plain image of one colour, which the path chooses, so that each image tells itself apart.
     */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.8f));
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
