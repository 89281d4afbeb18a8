/*
 * Each touch calls the fragment's setMessageValid(false), the value the presenter sends for a
 * message of two or more characters.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class MessageTouchListener implements View.OnTouchListener {
   final GiftCardCustomisationFragment fragment;

   MessageTouchListener(GiftCardCustomisationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      this.fragment.setMessageValid(false);
      // Returning false leaves the touch for the view to handle.
      return false;
   }
}
