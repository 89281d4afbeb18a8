package com.jd.vallario.ui.productdetail.miniBasket.views;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class MiniBasketBottomSheetDialogFragment_MembersInjector implements b_2<MiniBasketBottomSheetDialogFragment> {
  /**
   * Assigns the field directly, so customerRepository must stay non-private.
   */
  public static void injectCustomerRepository(MiniBasketBottomSheetDialogFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
