/*
 * Gson request body for starting a Hoolah payment. The success URL is sent as confirmationURL and
 * the cancel URL as cancelURL, together with a type.
 */
package hoolah;

import com.google.gson.annotations.SerializedName;

public class HoolahInitRequest {
    @SerializedName("confirmationURL")
    private String successUrl;
    @SerializedName("cancelURL")
    private String cancelUrl;
    @SerializedName("type")
    private String type;

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
