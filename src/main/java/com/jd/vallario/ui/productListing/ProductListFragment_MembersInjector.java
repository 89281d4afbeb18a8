/*
 * Injects ProductListFragment's two repository fields: injectMembers pulls a CartRepository, then
 * a CustomerRepository, from their providers and hands each to a static writer.
 */
package com.jd.vallario.ui.productListing;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ProductListFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // Each call asks the providers anew.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * The static writers assign fields directly, so cartRepository and customerRepository must stay
   * non-private in ProductListFragment. A null from a provider is stored as is.
   */
  public static void injectCartRepository(ProductListFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(ProductListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
