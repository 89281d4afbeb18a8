/*
 * A request body with one field, the payment type, which Gson writes under the key "type".
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class PaymentProcessRequest {
    @SerializedName("type")
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
