/*
 * Injects one dependency into BrandsListFragment: injectMembers reads a CustomerRepository from
 * its provider, and the static writer stores it in the fragment's customerRepositoryClean field.
 */
package com.jd.vallario.ui.presentation.brands;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandsListFragment_MembersInjector implements MembersInjector<BrandsListFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public BrandsListFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(BrandsListFragment instance) {
    // The provider is queried on each call, and the writer makes no check, so a null it returns is
    // stored as given.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * customerRepositoryClean must stay non-private in BrandsListFragment for this write to compile.
   */
  public static void injectCustomerRepository(BrandsListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
