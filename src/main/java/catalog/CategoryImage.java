package catalog;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An image object of the store's REST API. Products list theirs under "images", categories have
 * one under "image"; both have the same shape.
 */
public class CategoryImage implements Serializable {

    private final String url;

    public CategoryImage(JSONObject json) {
        this.url = json.optString("src");
    }

    public String getUrl() {
        return url;
    }
}
