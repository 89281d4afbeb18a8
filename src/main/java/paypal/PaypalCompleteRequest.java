/*
 * Gson writes the body to complete a PayPal payment, with the fields under the keys "payerID" and
 * "token".
 */
package paypal;

import com.google.gson.annotations.SerializedName;

public class PaypalCompleteRequest {
    @SerializedName("payerID")
    private String payerId;
    @SerializedName("token")
    private String token;

    public PaypalCompleteRequest(String payerId, String token) {
        this.payerId = payerId;
        this.token = token;
    }
}
