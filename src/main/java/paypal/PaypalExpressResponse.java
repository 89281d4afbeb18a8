package paypal;

import com.google.gson.annotations.SerializedName;

public class PaypalExpressResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("token")
    private String token;

    public String getReference() {
        return reference;
    }

    public String getToken() {
        return token;
    }

    public String getID() {
        return reference;
    }
}
