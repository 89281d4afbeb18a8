package com.jd.vallario.ui.account.customer;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the repositories directly to the fragment's public fields. The fragment reads them in
 * onCreateView, loadCustomer and the click handlers, so injection must come first.
 */
public final class CustomerAccountFragment_MembersInjector {
  public static void injectCartRepository(CustomerAccountFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(CustomerAccountFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
