/*
 * Fills the two public repository fields of a CustomerAccountFragment from Dagger providers.
 * injectMembers gets one object from each provider per call and assigns the cart repository first,
 * then the customer repository. The static helpers each perform one assignment and can also be
 * called on their own.
 */
package com.jd.vallario.ui.account.customer;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAccountFragment_MembersInjector implements MembersInjector<CustomerAccountFragment> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public CustomerAccountFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(CustomerAccountFragment instance) {
    // Each call asks the providers again, so whether fragments share instances depends on how the
    // providers are scoped.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCartRepository(CustomerAccountFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(CustomerAccountFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
