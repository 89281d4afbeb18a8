package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns the injected repositories directly, so those fields must stay non-private on the
 * fragment.
 */
public final class JDXUnlimitedEnrolledFragment_MembersInjector {
  public static void injectCustomerRepository(JDXUnlimitedEnrolledFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(JDXUnlimitedEnrolledFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
