package com.jd.vallario.ui.giftcards.fragments;

import android.widget.TimePicker;

class GiftCardTimeDialog$1 implements TimePicker.OnTimeChangedListener {
   final GiftCardTimeDialog this$0;

   GiftCardTimeDialog$1(GiftCardTimeDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
      // Only stores the latest values; nothing reaches the listener until the confirm click.
      this.this$0.hour = hourOfDay;
      this.this$0.minute = minute;
   }
}
