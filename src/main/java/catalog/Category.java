package catalog;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A product category as the store's REST API returns it. A product's own category list has only
 * id and name, so the count is 0 there.
 */
public class Category implements Serializable {

    private final long id;
    private final String name;
    private final CategoryImage image;
    private final int count;

    public Category(JSONObject json) {
        this.id = json.optLong("id");
        this.name = json.optString("name");
        // The API sends null when the category has no image.
        JSONObject image = json.optJSONObject("image");
        this.image = image != null ? new CategoryImage(image) : null;
        this.count = json.optInt("count");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CategoryImage getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
