package orders;

import com.google.gson.annotations.SerializedName;

/**
 * One step of an order's tracking (placed, accepted, on the way ...): its code, whether the order has reached
 * it, when, and its text.
 */
public class OrderStateItem {
    @SerializedName("code")
    private String code;
    @SerializedName("active")
    private boolean active;
    @SerializedName("dateAdded")
    private String dateAdded;
    @SerializedName("description")
    private String description;

    public String getCode() {
        return code;
    }

    public String getStatusCode() {
        return code;
    }

    public boolean getActive() {
        return active;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getDescription() {
        return description;
    }
}
