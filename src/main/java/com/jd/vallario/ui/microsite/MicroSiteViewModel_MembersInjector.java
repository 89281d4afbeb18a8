/*
 * Fills the customerRepositoryClean field of a MicroSiteViewModel with a repository taken from the
 * provider, once per injectMembers call. The write needs that field to be visible within this
 * package.
 */
package com.jd.vallario.ui.microsite;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MicroSiteViewModel_MembersInjector implements MembersInjector<MicroSiteViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public MicroSiteViewModel_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(MicroSiteViewModel instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(MicroSiteViewModel instance,
      CustomerRepository repository) {
    // Overwrites any repository already in the field.
    instance.customerRepositoryClean = repository;
  }
}
