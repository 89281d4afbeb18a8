package com.jd.vallario.ui.microsite;

import com.vallario.domain.repositories.CustomerRepository;

public final class MicroSiteViewModel_MembersInjector {
  public static void injectCustomerRepository(MicroSiteViewModel instance,
      CustomerRepository repository) {
    // A direct field write, so repository must stay visible within this package.
    instance.customerRepositoryClean = repository;
  }
}
