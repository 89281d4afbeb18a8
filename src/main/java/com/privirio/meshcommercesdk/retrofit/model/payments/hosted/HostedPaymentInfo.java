/*
 * Gson fills this holder from a single JSON "value" string.
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class HostedPaymentInfo {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
