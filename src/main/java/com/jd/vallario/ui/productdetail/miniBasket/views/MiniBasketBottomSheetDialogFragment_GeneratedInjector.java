/*
 * Entry point through which the base class injects the mini basket sheet's fields.
 */
package com.jd.vallario.ui.productdetail.miniBasket.views;

public interface MiniBasketBottomSheetDialogFragment_GeneratedInjector {
  void injectFragment(MiniBasketBottomSheetDialogFragment miniBasketBottomSheetDialogFragment);
}
