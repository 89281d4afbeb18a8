package com.jd.vallario.ui.microsite;

import com.vallario.domain.repositories.CustomerRepository;

public final class MicroSiteFragment_MembersInjector {
  public static void injectCustomerRepository(MicroSiteFragment instance,
      CustomerRepository customerRepository) {
    // A direct field write, so customerRepositoryClean must stay visible within this package.
    instance.customerRepositoryClean = customerRepository;
  }
}
