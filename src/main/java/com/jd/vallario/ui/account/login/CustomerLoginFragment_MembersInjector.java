package com.jd.vallario.ui.account.login;

import com.vallario.domain.repositories.CustomerRepository;

public final class CustomerLoginFragment_MembersInjector {
  /**
   * Assigns the field directly, so customerRepository must stay non-private.
   */
  public static void injectRepository(CustomerLoginFragment instance, CustomerRepository repository) {
    instance.customerRepository = repository;
  }
}
