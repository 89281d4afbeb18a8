/*
 * Gson maps the JSON "orderID" field into orderNumber and "ID" into orderReference, so the Java
 * names differ from the wire names.
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * The order that a finished hosted payment placed.
 */
public class HostedPaymentResult {
    @SerializedName("orderID")
    private String orderNumber;
    @SerializedName("ID")
    private String orderReference;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderReference() {
        return orderReference;
    }
}
