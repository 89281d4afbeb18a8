/*
 * Fills the cart and customer repository fields of a BrandConnectedFragment from Dagger providers.
 * injectMembers pulls an instance from each provider at call time and passes it to the static
 * setters, which write directly into the fragment's package-visible fields. Either setter can also
 * be called alone to set just that one field.
 */
package com.jd.vallario.ui.customerconnected;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandConnectedFragment_MembersInjector implements MembersInjector<BrandConnectedFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public BrandConnectedFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(BrandConnectedFragment instance) {
    // get() runs on every injectMembers call; whether the result is a shared instance depends on
    // how the binding is scoped.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCartRepository(BrandConnectedFragment instance,
      CartRepository cartRepository) {
    instance.cartRepositoryClean = cartRepository;
  }

  public static void injectCustomerRepository(BrandConnectedFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
