/*
 * Dagger members injector for the enrolled fragment. It holds one provider each for the customer
 * and cart repositories. injectMembers takes a value from each provider and writes it into the
 * fragment's public fields through the static helpers, which is why those fields are not private.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class JDXUnlimitedEnrolledFragment_MembersInjector implements MembersInjector<JDXUnlimitedEnrolledFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<CartRepository> cartRepositoryProvider;

  public JDXUnlimitedEnrolledFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public void injectMembers(JDXUnlimitedEnrolledFragment instance) {
    // The provider is asked again on every injection; whether it returns a new instance depends on
    // how the binding is scoped.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCartRepository(instance, cartRepositoryProvider.get());
  }

  public static void injectCustomerRepository(JDXUnlimitedEnrolledFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(JDXUnlimitedEnrolledFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
