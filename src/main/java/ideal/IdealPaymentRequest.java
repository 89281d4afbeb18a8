/*
 * Gson request body with a type and an issuerID, like IdealInitRequest but without a return URL.
 */
package ideal;

import com.google.gson.annotations.SerializedName;

public class IdealPaymentRequest {
    @SerializedName("type")
    private String type;
    @SerializedName("issuerID")
    private String issuerId;

    public void setType(String type) {
        this.type = type;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }
}
