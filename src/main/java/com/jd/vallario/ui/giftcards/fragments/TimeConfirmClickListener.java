/*
 * Confirm button of GiftCardTimeDialog: passes the dialog's stored hour and minute to its
 * listener, then closes the dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.View;

class TimeConfirmClickListener implements View.OnClickListener {
   final GiftCardTimeDialog dialog;

   TimeConfirmClickListener(GiftCardTimeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.listener.onTimeSet(this.dialog.hour, this.dialog.minute);
      this.dialog.dismiss();
   }
}
