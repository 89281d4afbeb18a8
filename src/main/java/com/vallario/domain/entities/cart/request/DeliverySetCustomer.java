/*
 * Carries a customer's chosen delivery date, time slot, delivery method ID and store ID as a
 * Gson-mapped object, each field set and read independently with no checks between them.
 */
package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.cart.DeliverySlot;

public final class DeliverySetCustomer {

    /**
     * The date is kept as the raw string given, so its format is whatever the JSON or caller
     * supplies; nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    private  String date;

    @SerializedName("timeSlot")
    @Expose
    private  DeliverySlot timeSlot;

    @SerializedName("deliveryMethodID")
    @Expose
    private String deliveryMethodID;

    @SerializedName("storeID")
    @Expose
    private String storeID;

    public final String getDate() {
        return date;
    }

    public final String getDeliveryMethodID() {
        return deliveryMethodID;
    }

    public final String getStoreID() {
        return storeID;
    }

    public final DeliverySlot getTimeSlot() {
        return timeSlot;
    }

    public final  void setDate(String newDate) {
        date = newDate;
    }

    public final void setDeliveryMethodID(String newDeliveryMethodID) {
        deliveryMethodID = newDeliveryMethodID;
    }

    public final void setStoreID(String newStoreID) {
        storeID = newStoreID;
    }

    public final void setTimeSlot(DeliverySlot newTimeSlot) {
        timeSlot = newTimeSlot;
    }
}
