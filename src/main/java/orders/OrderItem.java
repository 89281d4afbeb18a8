package orders;

import com.google.gson.annotations.SerializedName;

/**
 * A product line of an order.
 */
public class OrderItem {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("size")
    private String size;
    @SerializedName("quantity")
    private int quantity;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSize() {
        return size;
    }

    public int getQuantity() {
        return quantity;
    }
}
