/*
 * The presenter calls of the balance screen: the entered number, its length for the submit button,
 * and the balance request.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface GiftCardBalanceContract$Presenter extends BasePresenter {
   void onCardNumberChanged(String entry);

   void updateSubmitState(int length);

   void fetchBalance(ConnectivityChecker connectivityChecker, String cardCode, String pin);
}
