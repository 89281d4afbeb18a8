/*
 * Implemented by the Hilt activity component. The base class calls inject once to fill the
 * activity's fields.
 */
package com.jd.vallario.ui.giftcards.activity;

public interface GiftCardActivity_GeneratedInjector {
  void inject(GiftCardActivity giftCardActivity);
}
