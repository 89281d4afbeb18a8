/*
 * Each touch on the view calls the fragment's setDateTimeValid with true, then false.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class EmailDateTimeTouchListener implements View.OnTouchListener {
   final GiftCardCustomisationFragment fragment;

   EmailDateTimeTouchListener(GiftCardCustomisationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      this.fragment.setDateTimeValid(true, false);
      // Returning false leaves the touch unconsumed, so the view still handles it.
      return false;
   }
}
