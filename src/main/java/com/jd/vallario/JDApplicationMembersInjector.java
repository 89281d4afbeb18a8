package com.jd.vallario;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Static setters write fields directly, so JDApplication's fields must stay package-accessible.
 * Null is stored unchecked.
 */
public final class JDApplicationMembersInjector {
  public static void injectCartRepository(JDApplication instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(JDApplication instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
