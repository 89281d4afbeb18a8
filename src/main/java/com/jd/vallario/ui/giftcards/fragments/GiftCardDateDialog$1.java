package com.jd.vallario.ui.giftcards.fragments;

import android.widget.CalendarView;

import androidx.annotation.NonNull;

class GiftCardDateDialog$1 implements CalendarView.OnDateChangeListener {
   final GiftCardDateDialog this$0;

   GiftCardDateDialog$1(GiftCardDateDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
      // CalendarView months are zero-based, so the listener receives 1–12. The dialog closes on
      // the first selection.
      this.this$0.listener.onDateSet(year, month + 1, dayOfMonth);
      this.this$0.dismiss();
   }
}
