package com.jd.vallario.ui.instoremode.storehome;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class StoreHomeFragment_MembersInjector implements b_2<StoreHomeFragment> {
  /**
   * Assigns the field directly, so customerRepository must not be private.
   */
  public static void injectCustomerRepository(StoreHomeFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
