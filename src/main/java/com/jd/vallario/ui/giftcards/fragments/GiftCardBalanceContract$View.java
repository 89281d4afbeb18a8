/*
 * Declares what the gift card balance presenter asks of its screen: enabling submit, and showing
 * balance, card type or errors.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BaseView;

import java.util.Date;

public interface GiftCardBalanceContract$View extends BaseView<GiftCardBalanceContract$Presenter> {
   void init();

   void setSubmitEnabled(boolean enabled);

   void showBalance(String balance, Date expiryDate);

   void showCardType(String cardType);

   void showError(String message);

   void hideLoading();

   /**
    * Lets the presenter turn resource IDs into text through the view.
    */
   String getStringResource(int resId);
}
