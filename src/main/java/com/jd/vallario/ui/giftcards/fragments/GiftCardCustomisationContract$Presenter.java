/*
 * The fragment calls these for the gift card form. Picked date and time go in as numbers, and the
 * presenter checks the form before it is asked to create the card from the same field values.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BasePresenter;

public interface GiftCardCustomisationContract$Presenter extends BasePresenter {
   void setDefaultDate(int year, int month, int date);

   void setDefaultTime(int hourOfDay, int minute);

   boolean validateForm(String message, String email, String mobile, String recipient, String date, boolean isEmail);

   void createGiftCard(String cartProductId, boolean isEmailChecked, String email, String mobile, String sender, String nameRecipient, String emailMessage, String smsMessage, String date, String time);
}
