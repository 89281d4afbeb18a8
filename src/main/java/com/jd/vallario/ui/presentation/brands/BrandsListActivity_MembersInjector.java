/*
 * Fills the injectable fields of a BrandsListActivity from two providers. injectMembers asks each
 * provider for a value and hands it to a static writer that assigns the field directly. The cart
 * repository goes into cartRepositoryClean first, then the customer repository goes into
 * customerRepository.
 */
package com.jd.vallario.ui.presentation.brands;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandsListActivity_MembersInjector implements MembersInjector<BrandsListActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public BrandsListActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(BrandsListActivity instance) {
    // get() runs on every injectMembers call, so each injection stores whatever the providers hand
    // out at that moment.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Plain field writes, so cartRepositoryClean and customerRepository must stay non-private in
   * BrandsListActivity. A null is stored as given.
   */
  public static void injectCartRepository(BrandsListActivity instance, CartRepository cartRepository) {
    instance.cartRepositoryClean = cartRepository;
  }

  public static void injectCustomerRepository(BrandsListActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
