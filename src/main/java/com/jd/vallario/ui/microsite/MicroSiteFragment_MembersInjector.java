/*
 * Injects the CustomerRepository of MicroSiteFragment. injectMembers takes one repository from the
 * provider on each call and writes it into the fragment's customerRepositoryClean field through
 * the static helper, which can also be called directly.
 */
package com.jd.vallario.ui.microsite;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MicroSiteFragment_MembersInjector implements MembersInjector<MicroSiteFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public MicroSiteFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(MicroSiteFragment instance) {
    // Calls get() anew for each injection, so whether fragments share a repository depends on the
    // provider.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(MicroSiteFragment instance,
      CustomerRepository customerRepository) {
    // A direct field write, so customerRepositoryClean must stay visible within this package.
    instance.customerRepositoryClean = customerRepository;
  }
}
