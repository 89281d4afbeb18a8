package com.jd.vallario.ui.account.storedCards;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

/**
 * Presenter of the stored cards screen: lists the customer's saved cards and deletes one.
 */
public interface StoredCardsContract$Presenter extends BasePresenter {
    void deleteCard(String cardId, ConnectivityChecker connectionChecker, String email, Context context);
}
