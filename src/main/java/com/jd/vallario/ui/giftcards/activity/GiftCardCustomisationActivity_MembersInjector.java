/*
 * Copies one CartRepository and one CustomerRepository from their providers into a
 * GiftCardCustomisationActivity's public fields. injectMembers pulls a value from each provider on
 * every call, cart first and then customer. Each static helper assigns a single field directly,
 * with no provider involved, so it works without an injector instance.
 */
package com.jd.vallario.ui.giftcards.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardCustomisationActivity_MembersInjector implements MembersInjector<GiftCardCustomisationActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public GiftCardCustomisationActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(GiftCardCustomisationActivity instance) {
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCartRepository(GiftCardCustomisationActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(GiftCardCustomisationActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
