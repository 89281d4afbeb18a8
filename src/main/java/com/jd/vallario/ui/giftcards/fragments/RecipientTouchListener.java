/*
 * Each touch calls the fragment's setRecipientNameValid(false), the value the presenter sends for
 * a name of 2 to 10 characters.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class RecipientTouchListener implements View.OnTouchListener {
   final GiftCardCustomisationFragment fragment;

   RecipientTouchListener(GiftCardCustomisationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      this.fragment.setRecipientNameValid(false);
      // Returning false lets the view go on handling the touch.
      return false;
   }
}
