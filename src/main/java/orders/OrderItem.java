/*
 * Gson reads one product line of an order: name, size and quantity, which is 0 when missing.
 * getImageUrl returns the image's original URL, or null when the line has no image.
 */
package orders;

import com.google.gson.annotations.SerializedName;

import app.model.media.ImageResource;

/**
 * A product line of an order.
 */
public class OrderItem {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private ImageResource image;
    @SerializedName("size")
    private String size;
    @SerializedName("quantity")
    private int quantity;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return image != null ? image.getOriginalURL() : null;
    }

    public String getSize() {
        return size;
    }

    public int getQuantity() {
        return quantity;
    }
}
