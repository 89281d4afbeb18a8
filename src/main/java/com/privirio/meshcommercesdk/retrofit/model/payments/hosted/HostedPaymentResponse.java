package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * A hosted payment that has been started; its ID is kept to look the payment up later.
 */
public class HostedPaymentResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("status")
    private String status;
    @SerializedName("redirect")
    private HostedStatusResponse.Redirect redirect;

    public String getReference() {
        return reference;
    }

    /**
     * While the payment is STARTED, the redirect holds the page that continues it.
     */
    public String getStatus() {
        return status;
    }

    public HostedStatusResponse.Redirect getRedirect() {
        return redirect;
    }
}
