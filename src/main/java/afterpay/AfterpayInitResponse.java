package afterpay;

import com.google.gson.annotations.SerializedName;

/**
 * An Afterpay payment that has been started: its ID, its checkout token and the page the shopper is sent to.
 */
public class AfterpayInitResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("token")
    private String token;
    @SerializedName("tokenValue")
    private String tokenValue;
    @SerializedName("redirectURL")
    private String url;

    public String getReference() {
        return reference;
    }

    public String getToken() {
        return token;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public String getUrl() {
        return url;
    }
}
