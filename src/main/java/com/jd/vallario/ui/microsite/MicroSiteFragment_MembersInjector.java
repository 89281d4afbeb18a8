package com.jd.vallario.ui.microsite;

import com.vallario.domain.repositories.CustomerRepository;

import inject.MembersInjector;

public final class MicroSiteFragment_MembersInjector implements MembersInjector<MicroSiteFragment> {
  public static void injectCustomerRepository(MicroSiteFragment instance,
      CustomerRepository customerRepository) {
    // A direct field write, so customerRepository must stay visible within this package.
    instance.customerRepository = customerRepository;
  }
}
