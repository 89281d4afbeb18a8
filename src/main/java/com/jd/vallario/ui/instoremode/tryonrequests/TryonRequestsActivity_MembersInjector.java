/*
 * Assigns TryonRequestsActivity's customerRepositoryClean field from a provider during member
 * injection.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class TryonRequestsActivity_MembersInjector implements MembersInjector<TryonRequestsActivity> {
  private final Provider<CustomerRepository> customerRepositoryCleanProvider;

  public TryonRequestsActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryCleanProvider) {
    this.customerRepositoryCleanProvider = customerRepositoryCleanProvider;
  }

  @Override
  public void injectMembers(TryonRequestsActivity instance) {
    // A fresh get() runs on each injection; sharing across activities follows only from how the
    // provider is scoped.
    injectCustomerRepositoryClean(instance, customerRepositoryCleanProvider.get());
  }

  /**
   * Sets the field directly without an injector instance, so the field must be reachable from this
   * package.
   */
  public static void injectCustomerRepositoryClean(TryonRequestsActivity instance,
      CustomerRepository customerRepositoryClean) {
    instance.customerRepositoryClean = customerRepositoryClean;
  }
}
