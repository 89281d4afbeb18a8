/*
 * Shows a customer's stored payment cards and deletes them through the repository. Listing reads
 * the repository's card list synchronously. Deletion is asynchronous, wraps the call in the
 * loading indicator and lists the cards again after success.
 */
package com.jd.vallario.ui.account.storedCards;

import android.content.Context;

import androidx.annotation.NonNull;

import app.faq.callback.ResultCallback;

import app.model2.CardList;

import customer.CustomerRepositoryImpl;

import app.commerce.ConnectivityChecker;

public class StoredCardsPresenter implements StoredCardsContract$Presenter {

    private CustomerRepositoryImpl repository;

    @NonNull
    private final StoredCardsContract$View view;

    public StoredCardsPresenter(@NonNull StoredCardsContract$View view, CustomerRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        // The presenter registers itself with the view during construction, so the view holds it
        // as soon as it is built.
        view.setPresenter(this);
    }

    public void deleteCard(String cardId, ConnectivityChecker connectionChecker, String email, Context context) {
        view.setLoading(true);
        repository.deleteStoredCard(context,email, cardId, new ResultCallback<CardList>() {
            @Override
            public void onSuccess(CardList cardList) {
                view.setLoading(false);
                // This re-reads the repository's list instead of using the returned cardList.
                displayCards();
            }

            @Override
            public void onError(int error) {
                view.setLoading(false);
                view.showError(view.getErrorMessage(error));
            }
        }, connectionChecker);
    }

    public void displayCards() {
        CardList cardList = repository.getPaymentCard();
        // A null list, null cards or an empty list all lead to the empty state.
        if (cardList == null || cardList.getCards()==null || cardList.getCards().isEmpty()) {
            view.showEmptyState();
        } else {
            view.showCards(cardList.getCards());
        }
    }

    @Override
    public void start() {
        // Clears earlier entries first so they are not left showing.
        view.clearCards();
        displayCards();
    }

}
