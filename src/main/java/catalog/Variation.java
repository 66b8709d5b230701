package catalog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product variation as the store's REST API returns it: its own price and the option it takes
 * for each attribute.
 */
public class Variation implements Serializable {

    private final long id;
    private final float price;
    private final List<String> options = new ArrayList<>();

    public Variation(JSONObject json) {
        this.id = json.optLong("id");
        this.price = Product.parsePrice(json.optString("price"));
        JSONArray attributes = json.optJSONArray("attributes");
        for (int i = 0; attributes != null && i < attributes.length(); i++) {
            options.add(attributes.optJSONObject(i).optString("option"));
        }
    }

    public long getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public List<String> getOptions() {
        return options;
    }
}
