/*
 * Gson target for a list of cards plus a flag for whether the client name can be edited, with only
 * the cards readable through getCards.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardList {
    @Expose
    @SerializedName("canEditClientName")
    private Boolean canEditClientName;
    /**
     * Stays null when the JSON has no cards key, so check before iterating.
     */
    @Expose
    @SerializedName("cards")
    private List<cards.Card> cards = null;

    public List<cards.Card> getCards() {
        return cards;
    }
}
