/*
 * Holds a delivery vendor name and a nullable count of delivery hours, bound by Gson from their
 * JSON keys.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeliveryVendorInfo {

    @SerializedName("deliveryHours")
    @Expose
    private Integer deliveryHours;
    @SerializedName("deliveryVendor")
    @Expose
    private String deliveryVendor;
}
