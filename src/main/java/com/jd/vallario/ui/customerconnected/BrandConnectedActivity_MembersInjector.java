package com.jd.vallario.ui.customerconnected;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

public final class BrandConnectedActivity_MembersInjector {
  /**
   * These setters assign the fields directly, so the activity's repository fields must stay
   * non-private in this package.
   */
  public static void injectCartRepository(BrandConnectedActivity instance,
      CartRepository cartRepository) {
    instance.cartRepositoryClean = cartRepository;
  }

  public static void injectCustomerRepository(BrandConnectedActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
