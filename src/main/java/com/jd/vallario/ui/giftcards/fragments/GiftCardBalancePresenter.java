/*
 * Drives the gift card balance screen. It sorts a card number by length into physical or online,
 * and enables submit from ten characters. It asks the repository for a balance using the store
 * from FasciaConfig. The callback's success path formats the balance and parses an optional expiry
 * date for the view. Its error path turns an Integer code or an ErrorResponse into a message. The
 * constructor registers this presenter with the fragment, so building it is what wires the two
 * together.
 */
package com.jd.vallario.ui.giftcards.fragments;

import androidx.annotation.NonNull;

import com.size.R;

import app.config2.FasciaConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log.Diagnostics;

import app.balance.BalanceCallback;
import app.balance.GiftCardBalanceRepository;

import app.commerce.ConnectivityChecker;

import app.giftcard.GiftCardDetails;

import app.response.ErrorResponse;

public class GiftCardBalancePresenter implements GiftCardBalanceContract$Presenter {
   @NonNull
   private GiftCardBalanceContract$View view;
   private GiftCardBalanceRepository useCase;
   /**
    * Written on each successful fetch; expiryText keeps its previous value when a response has no
    * expiry date.
    */
   private String balance;
   private String expiryText;

   public GiftCardBalancePresenter(GiftCardBalanceFragment giftCardBalanceFragment, GiftCardBalanceRepository useCase) {
      this.view = giftCardBalanceFragment;
      this.useCase = useCase;
      // Registering here lets the fragment reach this presenter as soon as construction finishes.
      giftCardBalanceFragment.setPresenter(this);
   }

   @Override
   public void start() {
      this.view.init();
   }

   private Date parseExpiryDate(String text) {
      // The pattern expects a timestamp with a zone offset; text it can't parse is recorded and
      // yields null.
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
      Date date = null;

      try {
         date = dateFormat.parse(text);
      } catch (ParseException e) {
         Diagnostics.recordException(e, true);
      }

      return date;
   }

   public void onCardNumberChanged(String entry) {
      // A 19-character entry counts as a physical card and 10 to 18 as an online card. Anything
      // else, empty included, shows the not-found message with the entry filled in.
      if (entry.length() == 19) {
         this.view.showCardType(this.view.getStringResource(R.string.physical_card));
      } else if (entry.length() >= 10 && entry.length() < 19) {
         this.view.showCardType(this.view.getStringResource(R.string.online_card));
      } else {
         String message = String.format(this.view.getStringResource(R.string.giftcard_not_found), entry);
         this.view.showError(message);
      }

      // Loading is hidden on every branch, the error branch included.
      this.view.hideLoading();
   }

   public void updateSubmitState(int length) {
      // Ten matches the shortest length onCardNumberChanged treats as a card.
      if (length >= 10) {
         this.view.setSubmitEnabled(true);
      } else {
         this.view.setSubmitEnabled(false);
      }
   }

   public void fetchBalance(ConnectivityChecker connectivityChecker, String cardCode, String pin) {
      // The store is read from the FasciaConfig singleton at each call, not at construction.
      String store = FasciaConfig.getInstance().getStore();
      this.useCase.checkBalance(connectivityChecker, store, cardCode, pin, new BalanceCallback() {
         @Override
         public void onSuccess(GiftCardDetails response) {
            GiftCardBalancePresenter.this.balance = response.getCurrentBalance().getDisplayAmount(false);
            Date expiryDate = null;
            // Expiry is optional; without it, or when parsing fails, showBalance receives a null
            // date.
            if (response.getExpiryDate() != null) {
               GiftCardBalancePresenter.this.expiryText = response.getExpiryDate();
               expiryDate = GiftCardBalancePresenter.this.parseExpiryDate(GiftCardBalancePresenter.this.expiryText);
            }

            GiftCardBalancePresenter.this.view.showBalance(GiftCardBalancePresenter.this.balance, expiryDate);
         }

         @Override
         public void onError(Object errorObject) {
            String message;
            if (errorObject instanceof Integer) {
               int error = (Integer)errorObject;
               // Code 1 maps to the connectivity message; every other integer maps to the API
               // version error.
               if (error == 1) {
                  message = GiftCardBalancePresenter.this.view.getStringResource(R.string.check_internet);
               } else {
                  message = GiftCardBalancePresenter.this.view.getStringResource(R.string.api_version_error);
               }

               GiftCardBalancePresenter.this.view.showError(message);
            } else {
               // Any non-Integer error is treated as an ErrorResponse.
               message = ((ErrorResponse)errorObject).getError().getMessage();
               GiftCardBalancePresenter.this.view.showError(message);
            }

         }
      });
   }
}
