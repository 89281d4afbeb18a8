/*
 * Declares what the gift card customisation presenter asks of its screen: showing the default date
 * and time, flagging fields and showing the built options.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BaseView;

import app.giftcard.GiftOptions;

public interface GiftCardCustomisationContract$View extends BaseView<GiftCardCustomisationContract$Presenter> {
   void showDate(String year, String month, String day);

   void showTime(String hour, String minute);

   void setMessageValid(boolean hasError);

   void setPhoneValid(boolean hasError);

   void setEmailValid(boolean hasError);

   void setRecipientNameValid(boolean hasError);

   /**
    * The presenter passes its own isEmail flag here, choosing which delivery mode's field is
    * flagged.
    */
   void setDateTimeValid(boolean isEmail, boolean hasError);

   void showGiftCard(GiftOptions giftOptions);
}
