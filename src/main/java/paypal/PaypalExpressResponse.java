/*
 * Holds a PayPal Express reply as Gson reads it: the payment reference from "ID", the token, and
 * the redirect address of the approval page.
 */
package paypal;

import com.google.gson.annotations.SerializedName;

public class PaypalExpressResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("token")
    private String token;
    @SerializedName("PayPalCheckoutRedirectURL")
    private String url;

    public String getReference() {
        return reference;
    }

    public String getToken() {
        return token;
    }

    /**
     * Reads the same field as getReference; both give the value read from "ID".
     */
    public String getID() {
        return reference;
    }

    /**
     * The PayPal page where the shopper approves the payment.
     */
    public String getUrl() {
        return url;
    }
}
