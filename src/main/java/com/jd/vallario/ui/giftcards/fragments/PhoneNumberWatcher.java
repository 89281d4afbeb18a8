/*
 * Rechecks the phone field on every text change and reports the result to the fragment, using the
 * same length rule as validateForm.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberWatcher implements TextWatcher {
   final GiftCardCustomisationFragment fragment;

   PhoneNumberWatcher(GiftCardCustomisationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
   }

   @Override
   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Valid at 10 characters, or 11 starting with 0; only an invalid entry passes true, so
      // 0712345678 passes and 123 is flagged.
      if (charSequence.length() != 10 && (charSequence.length() != 11 || !charSequence.toString().startsWith("0"))) {
         this.fragment.setPhoneValid(true);
      } else {
         this.fragment.setPhoneValid(false);
      }

   }

   @Override
   public void afterTextChanged(Editable s) {
   }
}
