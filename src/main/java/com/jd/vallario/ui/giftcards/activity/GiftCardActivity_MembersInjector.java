/*
 * Copies one CustomerRepository and one CartRepository from their providers into a
 * GiftCardActivity's public fields. injectMembers pulls a fresh value from each provider on every
 * call, customer first and then cart. The static helpers set a single field without touching any
 * provider, so they can be used on their own.
 */
package com.jd.vallario.ui.giftcards.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardActivity_MembersInjector implements MembersInjector<GiftCardActivity> {
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<CartRepository> cartRepositoryProvider;

  public GiftCardActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public void injectMembers(GiftCardActivity instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCartRepository(instance, cartRepositoryProvider.get());
  }

  public static void injectCustomerRepository(GiftCardActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(GiftCardActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
