/*
 * Assigns the cart and customer repository fields of an OrderConfirmationFragment from two
 * providers. On each call, injectMembers takes one value from each provider, cart first and then
 * customer, and passes it to a static setter that writes the public field directly.
 * OrderConfirmationFragment.onCreate reads both fields, so this must run before it; the fragment's
 * onAttach arranges that.
 */
package com.jd.vallario.ui.orderconfirmation;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderConfirmationFragment_MembersInjector implements MembersInjector<OrderConfirmationFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public OrderConfirmationFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(OrderConfirmationFragment instance) {
    // The providers are asked on every call; whether the same instance comes back depends on how
    // the provider is bound.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCartRepository(OrderConfirmationFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(OrderConfirmationFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
