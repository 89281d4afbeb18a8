/*
 * Sets StoreHomeFragment's customerRepository field from a provider during member injection.
 */
package com.jd.vallario.ui.instoremode.storehome;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class StoreHomeFragment_MembersInjector implements MembersInjector<StoreHomeFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public StoreHomeFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(StoreHomeFragment instance) {
    // get() is called on every injection, so whether fragments share one repository depends on how
    // the provider is scoped.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Static, so a repository can be written straight into an existing fragment; the value is
   * assigned as given.
   */
  public static void injectCustomerRepository(StoreHomeFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
