package com.jd.vallario.ui.shopthelook;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns the injected repositories straight to the fragment's public fields, so those fields must
 * stay non-private.
 */
public final class ShopTheLookFragment_MembersInjector {
  public static void injectCustomerRepository(ShopTheLookFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(ShopTheLookFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
