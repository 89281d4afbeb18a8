package com.jd.vallario.ui.getthelook.tag;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import injection.MembersInjector;

/**
 * Writes straight to the fragment's fields, which is why customerRepository and cartRepository are
 * public.
 */
public final class GetTheLookTagFragment_MembersInjector implements MembersInjector<GetTheLookTagFragment> {
  public static void injectCustomerRepository(GetTheLookTagFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(GetTheLookTagFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
