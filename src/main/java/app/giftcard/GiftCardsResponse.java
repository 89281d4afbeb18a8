/*
 * Gson model of a gift card response. It carries the balance still to pay, the gift card subtotal,
 * the cards applied and the cards listed. Fields are public and are also exposed through getters;
 * a list is left null when its key is absent.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCardsResponse {

    /**
     * The JSON key getBalanceToPay fills basketTotal, so changing this annotation string would
     * stop the value from being read.
     */
    @Expose
    @SerializedName("getBalanceToPay")
    public Money2 basketTotal;

    @Expose
    @SerializedName("giftcardsSubtotal")
    public Money2 giftCardSubTotal;

    @Expose
    @SerializedName("giftcardsApplied")
    public List<AppliedGiftCard> giftCardsApplied;
    @Expose
    @SerializedName("giftcards")
    public List<GiftCardEntry> giftCards;

    public Money2 getBasketTotal() {
        return basketTotal;
    }

    public Money2 getGiftCardSubTotal() {
        return giftCardSubTotal;
    }

    public List<GiftCardEntry> getGiftCards() {
        return giftCards;
    }

    public List<AppliedGiftCard> getGiftCardsApplied() {
        return giftCardsApplied;
    }
}
