/*
 * Holds two return addresses that Gson names confirmationURL and cancelURL; each is set only
 * through its setter.
 */
package afterpay;

import com.google.gson.annotations.SerializedName;

public class AfterpayPaymentRequest {
    @SerializedName("confirmationURL")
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
