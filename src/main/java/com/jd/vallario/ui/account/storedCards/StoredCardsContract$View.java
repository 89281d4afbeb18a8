/*
 * Screen calls the stored-cards presenter makes: the card list, the empty state, errors and
 * loading.
 */
package com.jd.vallario.ui.account.storedCards;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import cards.Card;

public interface StoredCardsContract$View extends BaseView<StoredCardsContract$Presenter> {

    /**
     * Converts a repository error code into text for showError.
     */
    String getErrorMessage(int errorCode);

    void showCards(List<Card> cards);

    void clearCards();

    void showEmptyState();

    void showError(String error);

    void setLoading(boolean loading);

}
