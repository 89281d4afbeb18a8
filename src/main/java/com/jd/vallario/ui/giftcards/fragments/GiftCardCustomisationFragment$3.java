package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragment$3 implements View.OnTouchListener {
   final GiftCardCustomisationFragment this$0;

   GiftCardCustomisationFragment$3(GiftCardCustomisationFragment fragment) {
      this.this$0 = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Touching the email field clears its error; returning false leaves the touch to the field.
      this.this$0.setEmailValid(false);
      return false;
   }
}
