/*
 * Gson model of a resizing-service entry: a link, the original URL, image properties and a ratio.
 * clone copies the fields and then clones the properties, so each copy gets its own
 * ImageProperties object. ImageResource.clone relies on this for its deep copy.
 */
package app.model.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResizingService2 implements Cloneable {
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("originalURL")
    @Expose
    private String originalURL;
    @SerializedName("properties")
    @Expose
    private ImageProperties properties;
    /**
     * Has no setter; clone carries it over through the field copy, and a missing key leaves it at
     * 0.0.
     */
    @SerializedName("ratio")
    @Expose
    private float ratio;

    public String getHref() {
        return href;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    public ImageProperties getProperties() {
        return properties;
    }

    public float getRatio() {
        return ratio;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    public void setProperties(ImageProperties properties) {
        this.properties = properties;
    }

    protected Object clone() throws CloneNotSupportedException {
        ResizingService2 newResizingService = (ResizingService2)super.clone();
        if(this.properties != null)
            newResizingService.setProperties((ImageProperties)this.properties.clone());
        return newResizingService;
    }

}
