package com.jd.vallario.ui.getthelook.tag;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Writes straight to the fragment's fields, which is why customerRepository and cartRepository are
 * public.
 */
public final class GetTheLookTagFragment_MembersInjector {
  public static void injectCustomerRepository(GetTheLookTagFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(GetTheLookTagFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
