package com.jd.vallario.ui.account.login;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class CustomerLoginFragment_MembersInjector implements b_2<CustomerLoginFragment> {
  /**
   * Assigns the field directly, so customerRepository must stay non-private.
   */
  public static void injectRepository(CustomerLoginFragment instance, CustomerRepository repository) {
    instance.customerRepository = repository;
  }
}
