package clearpay;

import com.google.gson.annotations.SerializedName;

public class ClearPayVerifyRequest {
    @SerializedName("paymentReference")
    private String paymentReference;
    @SerializedName("isCheckoutAccepted")
    private boolean isCheckoutAccepted;

    public ClearPayVerifyRequest(String paymentReference, boolean isCheckoutAccepted) {
        this.paymentReference = paymentReference;
        this.isCheckoutAccepted = isCheckoutAccepted;
    }
}
