/*
 * Fills TryonRequestsFragment's customerRepositoryClean field from a provider during member
 * injection.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class TryonRequestsFragment_MembersInjector implements MembersInjector<TryonRequestsFragment> {
  private final Provider<CustomerRepository> customerRepositoryCleanProvider;

  public TryonRequestsFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryCleanProvider) {
    this.customerRepositoryCleanProvider = customerRepositoryCleanProvider;
  }

  @Override
  public void injectMembers(TryonRequestsFragment instance) {
    // Each injection calls get() again; whether fragments end up sharing a repository depends on
    // the provider's scope.
    injectCustomerRepositoryClean(instance, customerRepositoryCleanProvider.get());
  }

  /**
   * Static helper that writes the field straight into a fragment, so the field must be visible
   * within this package.
   */
  public static void injectCustomerRepositoryClean(TryonRequestsFragment instance,
      CustomerRepository customerRepositoryClean) {
    instance.customerRepositoryClean = customerRepositoryClean;
  }
}
