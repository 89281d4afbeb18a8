package config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media variant of a splash content item: where it is, its orientation ("portrait" or "landscape") and its
 * size in pixels.
 */
public class ApplicationInjector {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("orientation")
    @Expose
    private String orientation;
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;

    public String getUrl() {
        return url;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
