/*
 * Gson model of a gift card applied to a payment, mapping the amount, card number, remaining
 * balance and store ID from their JSON keys. Only the amount and card number can be read back
 * through getters.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppliedGiftCard {
    @Expose
    @SerializedName("amount")
    private Money2 amount;
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("remainingBalance")
    private Money2 remainingBalance;
    @Expose
    @SerializedName("storeID")
    private String storeID;

    public Money2 getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

}
