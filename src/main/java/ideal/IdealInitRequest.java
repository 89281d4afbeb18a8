/*
 * Gson request body for starting an iDEAL payment, sent as type, issuerID and returnURL; by
 * default Gson leaves out fields that are still null.
 */
package ideal;

import com.google.gson.annotations.SerializedName;

public class IdealInitRequest {
    @SerializedName("type")
    private String type;
    @SerializedName("issuerID")
    private String issuerId;
    @SerializedName("returnURL")
    private String returnUrl;

    public void setType(String type) {
        this.type = type;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
