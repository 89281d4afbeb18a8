/*
 * Gson model of the reply to a payment start: the reference read from "ID", with the reply's token
 * and status.
 */
package klarna;

import com.google.gson.annotations.SerializedName;

public class KlarnaInitResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("token")
    private String token;
    @SerializedName("status")
    private String status;

    public String getReference() {
        return reference;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }
}
