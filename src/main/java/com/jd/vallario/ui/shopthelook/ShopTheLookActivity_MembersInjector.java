/*
 * Fills ShopTheLookActivity's cart and customer repository fields from providers. injectMembers
 * takes one instance from each provider and hands it to the static helpers, which assign the
 * public fields directly. The cart repository is set first.
 */
package com.jd.vallario.ui.shopthelook;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class ShopTheLookActivity_MembersInjector implements MembersInjector<ShopTheLookActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ShopTheLookActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(ShopTheLookActivity instance) {
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }


  public static void injectCartRepository(ShopTheLookActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(ShopTheLookActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
