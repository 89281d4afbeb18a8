package orders;

import com.google.gson.annotations.SerializedName;

/**
 * The delivery tracking state of an order.
 */
public class TrackingStatus2 {
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
