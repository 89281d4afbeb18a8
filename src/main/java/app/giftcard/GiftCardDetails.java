/*
 * Gson model of a gift card's full details. The current balance and issue value are read as Money2
 * objects, while locale, security number, store, expiry, type, status and number are read as
 * strings. Only the current balance and the expiry date have getters.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardDetails {

    @Expose
    @SerializedName("currentBalance")
    private Money2 currentBalance;
    @Expose
    @SerializedName("issueValue")
    private Money2 issueValue;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("securityNumber")
    private String securityNumber;
    @Expose
    @SerializedName("storeID")
    private String storeID;
    /**
     * Kept as the raw JSON string with no date parsing, so any caller that compares or displays it
     * must parse it itself.
     */
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("cardType")
    private String cardType;
    @Expose
    @SerializedName("cardStatus")
    private String cardStatus;
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    public Money2 getCurrentBalance() {
        return currentBalance;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
