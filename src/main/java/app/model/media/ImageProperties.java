/*
 * Gson model of an image's height and width, both kept as strings as read from JSON, with setters
 * for later changes.
 */
package app.model.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageProperties implements Cloneable {
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("width")
    @Expose
    private String width;

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Object.clone copies the fields one by one; since both fields are immutable Strings, the copy
     * shares no mutable state.
     */
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
