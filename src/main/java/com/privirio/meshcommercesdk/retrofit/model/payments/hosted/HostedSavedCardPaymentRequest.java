/*
 * Write-only request body for payWithHostedSavedCardPayment. Gson serializes the terminal list
 * under "terminals" and the card token under "cardTokenID", and by default it leaves out any field
 * that was never set.
 */
package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import terminal.TerminalList;

/**
 *
 * Request for initiating a payment with saved card.
 *
 *
 */
public class HostedSavedCardPaymentRequest {
    @SerializedName("terminals")
    private TerminalList terminals;
    @SerializedName("cardTokenID")
    private String cardTokenID;

    public void setTerminals(TerminalList terminals) {
        this.terminals = terminals;
    }

    public void setCardTokenID(String cardTokenID) {
        this.cardTokenID = cardTokenID;
    }
}
