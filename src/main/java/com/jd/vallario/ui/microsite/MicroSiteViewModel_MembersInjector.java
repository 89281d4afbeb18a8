package com.jd.vallario.ui.microsite;

import com.vallario.domain.repositories.CustomerRepository;

import inject.MembersInjector;

public final class MicroSiteViewModel_MembersInjector implements MembersInjector<MicroSiteViewModel> {
  public static void injectRepository(MicroSiteViewModel instance,
      CustomerRepository repository) {
    // A direct field write, so repository must stay visible within this package.
    instance.repository = repository;
  }
}
