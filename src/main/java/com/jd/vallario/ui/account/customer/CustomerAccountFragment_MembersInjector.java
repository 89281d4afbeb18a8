package com.jd.vallario.ui.account.customer;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

/**
 * Assigns the repositories directly to the fragment's public fields. The fragment reads them in
 * onCreateView, loadCustomer and the click handlers, so injection must come first.
 */
public final class CustomerAccountFragment_MembersInjector implements b_2<CustomerAccountFragment> {
  public static void injectCartRepository(CustomerAccountFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(CustomerAccountFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
