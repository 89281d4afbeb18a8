package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import com.vallario.domain.repositories.CustomerRepository;


public final class JDXUnlimitedHomeFragment_MembersInjector {
  public static void injectCustomerRepository(JDXUnlimitedHomeFragment instance,
      CustomerRepository customerRepository) {
    // Assigns the public field directly, so customerRepository must stay non-private for injection
    // to reach it.
    instance.customerRepository = customerRepository;
  }
}
