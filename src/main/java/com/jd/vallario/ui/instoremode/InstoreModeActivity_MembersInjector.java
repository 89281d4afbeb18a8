/*
 * Injects a CustomerRepository into InstoreModeActivity: injectMembers asks the provider for a
 * value on each call and hands it to the static setter, which callers can also use directly when
 * they already hold a repository instance.
 */
package com.jd.vallario.ui.instoremode;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class InstoreModeActivity_MembersInjector implements MembersInjector<InstoreModeActivity> {
  /**
   * Held as a provider, not a value, so whether each injection gets the same repository depends on
   * the binding behind it.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public InstoreModeActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(InstoreModeActivity instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so customerRepositoryClean on InstoreModeActivity must stay visible
   * within this package.
   */
  public static void injectCustomerRepository(InstoreModeActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
