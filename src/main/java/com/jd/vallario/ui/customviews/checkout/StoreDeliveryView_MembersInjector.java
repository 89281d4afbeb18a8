package com.jd.vallario.ui.customviews.checkout;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the public field directly, which is why customerRepository is not private.
 */
public final class StoreDeliveryView_MembersInjector {
  public static void injectCustomerRepository(StoreDeliveryView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
