package clearpay;

import com.google.gson.annotations.SerializedName;

public class ClearPayInitRequest {
    @SerializedName("cancelURL")
    private String cancelUrl;
    @SerializedName("confirmationURL")
    private String confirmationUrl;
    @SerializedName("type")
    private String type;

    public ClearPayInitRequest(String cancelUrl, String confirmationUrl, String type) {
        this.cancelUrl = cancelUrl;
        this.confirmationUrl = confirmationUrl;
        this.type = type;
    }
}
