package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns straight to the fragment's fields, which is why cartRepository and customerRepository
 * are public rather than private.
 */
public final class JDXUnlimitedPurchaseFragment_MembersInjector {
  public static void injectCartRepository(JDXUnlimitedPurchaseFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(JDXUnlimitedPurchaseFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
