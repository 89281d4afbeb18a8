package paypal;

import com.google.gson.annotations.SerializedName;

/**
 * A completed PayPal Express payment: paid or not, and the order it placed. The payment ID stands in
 * for the order when the order has no reference yet.
 */
public class PaypalCompleteResponse {
    @SerializedName("isPaid")
    private boolean isPaid;
    @SerializedName("orderID")
    private String orderReference;
    @SerializedName("ID")
    private String fallbackReference;

    public boolean isSuccess() {
        return isPaid;
    }

    public boolean isSuccessful() {
        return isPaid;
    }

    public String getOrderReference() {
        return orderReference;
    }

    public String getFallbackReference() {
        return fallbackReference;
    }
}
