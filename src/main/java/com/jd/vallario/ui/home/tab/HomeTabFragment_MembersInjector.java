/*
 * Injects a CustomerRepository into HomeTabFragment: injectMembers asks the provider for a value
 * on each call and passes it to the static setter, which can also be called directly with a
 * repository already in hand.
 */
package com.jd.vallario.ui.home.tab;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTabFragment_MembersInjector implements MembersInjector<HomeTabFragment> {
  /**
   * Kept as a provider rather than a value, so how long one repository lives depends on the
   * binding behind it.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public HomeTabFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(HomeTabFragment instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so customerRepositoryClean must stay visible within this package.
   */
  public static void injectCustomerRepository(HomeTabFragment instance, CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
