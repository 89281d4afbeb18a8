/*
 * Sets BrandListActivity's two public repository fields: injectMembers asks each provider for a
 * value and assigns it through the matching static helper. The providers decide whether a value is
 * shared or new each time.
 */
package com.jd.vallario.ui.brands;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandListActivity_MembersInjector implements MembersInjector<BrandListActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public BrandListActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(BrandListActivity instance) {
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Static, so one field can be set without building an injector or touching the other field.
   */
  public static void injectCartRepository(BrandListActivity instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(BrandListActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
