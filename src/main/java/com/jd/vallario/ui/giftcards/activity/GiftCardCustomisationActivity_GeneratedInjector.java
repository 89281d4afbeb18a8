/*
 * Implemented by the Hilt activity component. The base class calls inject once to fill the
 * customisation activity's fields.
 */
package com.jd.vallario.ui.giftcards.activity;

public interface GiftCardCustomisationActivity_GeneratedInjector {
  void inject(GiftCardCustomisationActivity giftCardCustomisationActivity);
}
