package com.jd.vallario.ui.productdetail.miniBasket.views;

import com.vallario.domain.repositories.CustomerRepository;


public final class MiniBasketBottomSheetDialogFragment_MembersInjector {
  /**
   * Assigns the field directly, so customerRepository must stay non-private.
   */
  public static void injectCustomerRepository(MiniBasketBottomSheetDialogFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
