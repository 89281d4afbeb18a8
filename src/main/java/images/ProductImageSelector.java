package images;

import org.json.JSONObject;

import app.banner.TagLayoutSpec;

/**
 * The URL of a product image (an image as the catalogue gives it, with its resizing service) at
 * the list's size: the larger one for good screens, the smaller one otherwise.
 */
public class ProductImageSelector {

    private final String imageUrl;

    public ProductImageSelector(JSONObject image, boolean highQuality) {
        JSONObject resizing = image.optJSONObject("resizingService");
        String url = resizing != null ? resizing.optString("href", null) : image.optString("originalURL", null);
        imageUrl = url != null ? new TagLayoutSpec(url, highQuality).getImageUrl() : null;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
