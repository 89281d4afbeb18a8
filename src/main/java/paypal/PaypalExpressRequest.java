/*
 * Carries the two return addresses of a PayPal Express request; Gson writes okUrl as "returnURL"
 * and failUrl as "cancelURL".
 */
package paypal;

import com.google.gson.annotations.SerializedName;

public class PaypalExpressRequest {
    @SerializedName("returnURL")
    private String okUrl;
    @SerializedName("cancelURL")
    private String failUrl;

    public void setOkUrl(String okUrl) {
        this.okUrl = okUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }
}
