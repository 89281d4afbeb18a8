/*
 * Implements Dagger's MembersInjector for JDApplication by setting its cart and customer
 * repository fields. The constructor stores two providers. injectMembers asks each provider for a
 * value and passes it to a static setter that assigns the field directly, so both fields must be
 * visible from this package.
 */
package com.jd.vallario;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JDApplicationMembersInjector implements MembersInjector<JDApplication> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public JDApplicationMembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(JDApplication instance) {
    // The providers are queried only when injectMembers runs, not at construction. The cart field
    // is set first, so if a provider throws, the fields after it stay unassigned.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCartRepository(JDApplication instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(JDApplication instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
