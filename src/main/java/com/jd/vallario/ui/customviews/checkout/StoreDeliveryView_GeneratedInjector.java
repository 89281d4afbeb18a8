/*
 * The Hilt component contract that the base view casts its component to for field injection.
 */
package com.jd.vallario.ui.customviews.checkout;

public interface StoreDeliveryView_GeneratedInjector {
  void inject(StoreDeliveryView storeDeliveryView);
}
