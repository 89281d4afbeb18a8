/*
 * Describes the delivery method chosen on a cart: its ID, display name, description and store ID
 * plus two cross-locale flags, all filled by Gson from the matching keys.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryMethod {

    /**
     * Both cross-locale flags are primitives, so they read as false when absent, and neither has a
     * getter.
     */
    @SerializedName("allowsCrossLocaleDelivery")
    @Expose
    private boolean allowsCrossLocaleDelivery;
    @SerializedName("deliveryMethodDescription")
    @Expose
    private String deliveryMethodDescription;
    @SerializedName("deliveryMethodDisplayName")
    @Expose
    private String deliveryMethodDisplayName;
    @SerializedName("deliveryMethodID")
    @Expose
    private String deliveryMethodID;
    @SerializedName("isExclusivelyCrossLocale")
    @Expose
    private boolean isExclusivelyCrossLocale;
    @SerializedName("storeID")
    @Expose
    private String storeID;


    public String getDeliveryMethodDescription() {
        return deliveryMethodDescription;
    }

    public String getDeliveryMethodDisplayName() {
        return deliveryMethodDisplayName;
    }

    public String getDeliveryMethodID() {
        return deliveryMethodID;
    }

    /**
     * Returns the store ID parsed with the method, or null if the payload omitted it.
     */
    public String getStoreID() {
        return storeID;
    }
}
