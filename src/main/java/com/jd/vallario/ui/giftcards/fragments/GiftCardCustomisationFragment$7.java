package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragment$7 implements View.OnTouchListener {
   final GiftCardCustomisationFragment this$0;

   GiftCardCustomisationFragment$7(GiftCardCustomisationFragment fragment) {
      this.this$0 = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Clears the date/time error for SMS delivery; returning false leaves the touch to the view.
      this.this$0.setDateTimeValid(false, false);
      return false;
   }
}
