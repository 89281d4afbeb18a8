/*
 * Gson fills the tracking state: status text and code, the steps, the route, details and the ETA.
 * getStatus and getStatusText both return status, and getTimeRange and getEtaInfo both return eta.
 * Each getter returns null when its key is missing.
 */
package orders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import routes.MapRoute;

/**
 * The delivery tracking state of an order.
 */
public class TrackingStatus2 {
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("states")
    private List<OrderStateItem> states;
    @SerializedName("deliveryInfo")
    private MapRoute deliveryInfo;
    @SerializedName("details")
    private String details;
    @SerializedName("eta")
    private EtaInfo eta;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return status;
    }

    public List<OrderStateItem> getStates() {
        return states;
    }

    public MapRoute getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getDetails() {
        return details;
    }

    public EtaInfo getTimeRange() {
        return eta;
    }

    public EtaInfo getEtaInfo() {
        return eta;
    }

    /** A tracking answer that names the order's state. */
    public boolean isSuccessful() {
        // Only status is checked, so statusCode, states or eta may still be null.
        return status != null;
    }
}
