/*
 * Passes a day tapped in the calendar to the dialog's listener, then closes the dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.widget.CalendarView;

import androidx.annotation.NonNull;

class CalendarDateListener implements CalendarView.OnDateChangeListener {
   final GiftCardDateDialog dialog;

   CalendarDateListener(GiftCardDateDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
      // CalendarView counts months from 0, so adding 1 gives 1 to 12.
      this.dialog.listener.onDateSet(year, month + 1, dayOfMonth);
      this.dialog.dismiss();
   }
}
