/*
 * Each touch on the view calls the fragment's setDateTimeValid with false for both arguments.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class SmsDateTimeTouchListener implements View.OnTouchListener {
   final GiftCardCustomisationFragment fragment;

   SmsDateTimeTouchListener(GiftCardCustomisationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      this.fragment.setDateTimeValid(false, false);
      // Returning false leaves the touch unconsumed, so the view still handles it.
      return false;
   }
}
