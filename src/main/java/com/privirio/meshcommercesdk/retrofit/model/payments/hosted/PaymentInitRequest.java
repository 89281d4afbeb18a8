/*
 * Request body for starting a payment. Setters fill the pages for the success, cancel, decline and
 * pending outcomes and a type, and Gson writes each under the JSON name in its annotation.
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class PaymentInitRequest {
    @SerializedName("successURL")
    private String successUrl;
    @SerializedName("cancelURL")
    private String cancelUrl;
    /**
     * The failure page is sent under "declineURL".
     */
    @SerializedName("declineURL")
    private String failureUrl;
    @SerializedName("pendingURL")
    private String pendingUrl;
    @SerializedName("type")
    private String type;

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
