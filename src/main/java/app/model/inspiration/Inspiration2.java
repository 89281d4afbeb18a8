/*
 * Gson model of one inspiration. It is read-only after deserialization, since its fields have
 * getters but no setters.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Inspiration2 {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("source")
    @Expose
    private InspirationSourceInfo source;
    @SerializedName("media")
    @Expose
    private InspirationMedia media;
    @SerializedName("products")
    @Expose
    private List<TaggedProduct> products;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("backgroundUrl")
    @Expose
    private String backgroundUrl;
    @SerializedName("image")
    @Expose
    private InspirationImage image;

    public String getId() {
        // CachedInspirationDataSource compares this id ignoring case when it picks an item from a
        // cached collection.
        return id;
    }

    public InspirationMedia getMedia() {
        return media;
    }

    public List<TaggedProduct> getProducts() {
        // Each element is a TaggedProduct, which adds look metadata to the catalogue product.
        return products;
    }

    public InspirationSourceInfo getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public InspirationImage getImage() {
        return image;
    }
}
