/*
 * Turns one order's JSON object into typed values in the constructor, which does all the parsing
 * at once; the getters return what was stored, and getLineItems hands out the backing list itself.
 */
package purchases;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An order as the store's REST API returns it.
 */
public class Order {

    private final String number;
    private final String status;
    private final float total;
    private final Date createdAt;
    private final List<LineItem> lineItems = new ArrayList<>();

    public Order(JSONObject json) throws JSONException {
        this.number = json.optString("number");
        this.status = json.optString("status");
        // A total such as "12.50" becomes 12.5f, and a missing total falls back to "0";
        // non-numeric text throws NumberFormatException.
        this.total = Float.parseFloat(json.optString("total", "0"));

        // date_created_gmt is the creation time in UTC, without a zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Without UTC the parser would read the time in the device's zone and shift the instant.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Unlike the other fields, the date is required: getString throws JSONException when
            // it is missing.
            this.createdAt = format.parse(json.getString("date_created_gmt"));
        } catch (ParseException e) {
            // Rethrown so that a bad date surfaces as JSONException, like other bad JSON input.
            throw new JSONException("Bad date_created_gmt: " + e.getMessage());
        }

        JSONArray items = json.optJSONArray("line_items");
        // The null check in the loop condition turns a missing line_items array into an empty
        // list.
        for (int i = 0; items != null && i < items.length(); i++) {
            lineItems.add(new LineItem(items.getJSONObject(i).optString("name")));
        }
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public float getTotal() {
        return total;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public static class LineItem {
        private final String name;

        LineItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
