/*
 * Request body that serializes a list of GiftCardRequest objects under the JSON key giftcards.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftCardList {
    @Expose
    @SerializedName("giftcards")
    private List<GiftCardRequest> giftCardObjectArrayList = new ArrayList<>();

    /**
     * Appends to the list already held, so two calls accumulate both batches, duplicates included.
     */
    public void addGiftCards(List<GiftCardRequest> cards) {
        giftCardObjectArrayList.addAll(cards);
    }

}
