package clearpay;

import com.google.gson.annotations.SerializedName;

public class ClearPayPaymentRequest {
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private String type;

    public ClearPayPaymentRequest(String token, String type) {
        this.token = token;
        this.type = type;
    }
}
