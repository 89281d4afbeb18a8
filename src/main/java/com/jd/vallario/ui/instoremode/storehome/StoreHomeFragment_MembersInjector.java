package com.jd.vallario.ui.instoremode.storehome;

import com.vallario.domain.repositories.CustomerRepository;


public final class StoreHomeFragment_MembersInjector {
  /**
   * Assigns the field directly, so customerRepository must not be private.
   */
  public static void injectCustomerRepository(StoreHomeFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
