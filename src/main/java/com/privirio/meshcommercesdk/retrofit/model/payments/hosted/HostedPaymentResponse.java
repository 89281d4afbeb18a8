package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * A hosted payment that has been started; its ID is kept to look the payment up later.
 */
public class HostedPaymentResponse {
    @SerializedName("ID")
    private String reference;

    public String getReference() {
        return reference;
    }
}
