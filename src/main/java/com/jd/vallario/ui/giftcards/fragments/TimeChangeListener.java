/*
 * Copies each hour and minute the picker reports into the dialog's fields, replacing the previous
 * pick, without closing the dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener {
   final GiftCardTimeDialog dialog;

   TimeChangeListener(GiftCardTimeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
      // TimePicker reports hourOfDay from 0 to 23.
      this.dialog.hour = hourOfDay;
      this.dialog.minute = minute;
   }
}
