/*
 * Fills a WishListFragmentHolder's public customerRepository and cartRepository fields from two
 * providers. injectMembers takes one value from each provider on every call and hands it to the
 * matching static setter, which assigns the field directly. The static setters can also be called
 * alone to set a single field.
 */
package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishListFragmentHolder_MembersInjector implements MembersInjector<WishListFragmentHolder> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  public WishListFragmentHolder_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public void injectMembers(WishListFragmentHolder instance) {
    // The values come fresh from the providers on each call; whether they are new instances
    // depends on how the providers are scoped.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCartRepository(instance, cartRepositoryProvider.get());
  }

  public static void injectCustomerRepository(WishListFragmentHolder instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(WishListFragmentHolder instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
