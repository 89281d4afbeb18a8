/*
 * Fills the cart and customer repository fields of a PaymentStatusDialogActivity from Dagger
 * providers. injectMembers fetches one value from each provider, cart first, and passes it to the
 * matching static method that assigns the field. Those static methods also work alone.
 */
package com.jd.vallario.ui;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentStatusDialogActivity_MembersInjector implements MembersInjector<PaymentStatusDialogActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public PaymentStatusDialogActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(PaymentStatusDialogActivity instance) {
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the activity's cartRepository must be visible from this package
   * rather than private.
   */
  public static void injectCartRepository(PaymentStatusDialogActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(PaymentStatusDialogActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
