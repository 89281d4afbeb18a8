package catalog;

import com.google.gson.annotations.SerializedName;

/**
 * An item of a product list header, such as an image ("image") and its URL.
 */
public class BannerItem {

    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
