package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragment$5 implements View.OnTouchListener {
   final GiftCardCustomisationFragment this$0;

   GiftCardCustomisationFragment$5(GiftCardCustomisationFragment fragment) {
      this.this$0 = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Touching the recipient field clears its error; returning false leaves the touch to the
      // field.
      this.this$0.setRecipientNameValid(false);
      return false;
   }
}
