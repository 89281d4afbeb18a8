/*
 * Gson model of a payment start reply, holding the reference read from "ID" and the action read
 * from "redirect".
 */
package idealinit;

import com.google.gson.annotations.SerializedName;

public class IdealInitResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("redirect")
    private payments.PaymentAction action;

    public String getReference() {
        return reference;
    }

    public payments.PaymentAction getAction() {
        return action;
    }
}
