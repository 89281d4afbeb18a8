package cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One stored payment card of the customer's card list. The list is shown and deleted by ID through
 * the customer repository; the stored cards screen shows each card's type, number and expiry.
 */
public class Card {
    @Expose
    @SerializedName("ID")
    private String id;
    @Expose
    @SerializedName("cardType")
    private String cardType;
    @Expose
    @SerializedName("maskedNumber")
    private String maskedNumber;
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    public String getId() {
        return id;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
