package com.jd.vallario.ui.customviews.checkout;

import com.vallario.domain.repositories.CustomerRepository;

import kv.MembersInjector;

/**
 * Assigns the public field directly, which is why customerRepository is not private.
 */
public final class StoreDeliveryView_MembersInjector implements MembersInjector<StoreDeliveryView> {
  public static void injectCustomerRepository(StoreDeliveryView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
