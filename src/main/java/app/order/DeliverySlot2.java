/*
 * Describes a booked delivery slot: a date string, a delivery method ID, a store ID and a time
 * slot. Gson maps each by key, and the class has no accessors.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.cart.request.TimeSlot;

public class DeliverySlot2 {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("deliveryMethodID")
    @Expose
    private String deliveryMethodID;
    @SerializedName("storeID")
    @Expose
    private String storeID;
    @SerializedName("timeSlot")
    @Expose
    private TimeSlot timeSlot;
}
