package com.jd.vallario.ui;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns injected dependencies straight onto MainActivity fields, so those fields cannot be
 * private.
 */
public final class MainActivity_MembersInjector {
  public static void injectCartRepository(MainActivity instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectAddressRepository(MainActivity instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(MainActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  /**
   * A second CustomerRepository goes into a separate field; the two are never merged here.
   */
  public static void injectSecondCustomerRepository(MainActivity instance,
      CustomerRepository customerDataRepository) {
    instance.customerDataRepository = customerDataRepository;
  }
}
