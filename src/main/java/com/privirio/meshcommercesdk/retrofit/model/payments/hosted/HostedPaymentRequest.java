/*
 * Write-only request body for payWithHostedPayment: Gson emits the terminal list as "terminals"
 * and the type string as "type", and by default it omits either one while it is null.
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import terminal.TerminalList;

public class HostedPaymentRequest {
    @SerializedName("terminals")
    private TerminalList terminals;
    @SerializedName("type")
    private String type;

    public void setTerminals(TerminalList terminals) {
        this.terminals = terminals;
    }

    public void setType(String type) {
        this.type = type;
    }
}
