package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the hosted payment replies; a failed call carries its error here.
 */
public class HostedResponse {
    @SerializedName("error")
    private HostedError error;

    public HostedError getError() {
        return error;
    }
}
