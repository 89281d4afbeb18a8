package com.jd.vallario.ui.brands;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Writes dependencies straight into BrandListActivity's fields, so those fields must stay
 * non-private.
 */
public final class BrandListActivity_MembersInjector {
  public static void injectCartRepository(BrandListActivity instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(BrandListActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
