package com.jd.vallario.ui.shopthelook;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Injection assigns these fields directly, so they must stay public and non-final.
 */
public final class ShopTheLookActivity_MembersInjector {

  public static void injectCartRepository(ShopTheLookActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(ShopTheLookActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
