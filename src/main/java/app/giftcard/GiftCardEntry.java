/*
 * Gson model of one gift card in a list, holding its security number, card number and current
 * balance; only the balance can be read back.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardEntry {
    @Expose
    @SerializedName("securityNumber")
    private String securityNumber;
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("currentBalance")
    private Money2 currentBalance;

    public Money2 getCurrentBalance() {
        return currentBalance;
    }
}
