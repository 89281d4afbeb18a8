package com.jd.vallario.ui.customerconnected;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

public final class BrandConnectedFragment_MembersInjector {
  /**
   * These setters write to the fields named cartRepositoryClean and customerRepositoryClean, not
   * the plain repository names.
   */
  public static void injectCartRepository(BrandConnectedFragment instance,
      CartRepository cartRepository) {
    instance.cartRepositoryClean = cartRepository;
  }

  public static void injectCustomerRepository(BrandConnectedFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
