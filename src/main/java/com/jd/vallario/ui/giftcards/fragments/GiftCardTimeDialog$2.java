package com.jd.vallario.ui.giftcards.fragments;

import android.view.View;

class GiftCardTimeDialog$2 implements View.OnClickListener {
   final GiftCardTimeDialog this$0;

   GiftCardTimeDialog$2(GiftCardTimeDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public void onClick(View view) {
      // Passes the last stored hour and minute, then closes the dialog.
      this.this$0.listener.onTimeSet(this.this$0.hour, this.this$0.minute);
      this.this$0.dismiss();
   }
}
