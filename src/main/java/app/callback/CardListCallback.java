/*
 * Callback that delivers a list of cards, a possible flag and status information.
 */
package app.callback;

import app.errors.StatusInfo;

import app.card.Card;

import java.util.List;

public interface CardListCallback {
    void onCardList(boolean possible, List<Card> cards, StatusInfo info);
}
