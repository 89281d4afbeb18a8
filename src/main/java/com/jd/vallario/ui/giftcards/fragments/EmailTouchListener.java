/*
 * Each touch calls the fragment's setEmailValid(false), the value the presenter sends when an
 * email passes validation.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class EmailTouchListener implements View.OnTouchListener {
   final GiftCardCustomisationFragment fragment;

   EmailTouchListener(GiftCardCustomisationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      this.fragment.setEmailValid(false);
      // Returning false lets the view go on handling the touch.
      return false;
   }
}
