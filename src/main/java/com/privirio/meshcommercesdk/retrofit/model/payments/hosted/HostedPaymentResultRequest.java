/*
 * Request body that Gson writes as a single "paymentReference" field; the reference must be set
 * through the setter before sending.
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class HostedPaymentResultRequest {
    @SerializedName("paymentReference")
    private String paymentReference;

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
}
