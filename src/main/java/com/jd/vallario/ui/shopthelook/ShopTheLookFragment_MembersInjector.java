/*
 * Dagger MembersInjector that copies a CustomerRepository and a CartRepository into the fragment's
 * two public fields. injectMembers calls get on each provider once per call and hands the results
 * to the static setters, which assign one field each. The providers' own scope decides whether the
 * instances are shared. The fragment reads both fields in onViewCreated, so injection has to be
 * complete before that point.
 */
package com.jd.vallario.ui.shopthelook;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class ShopTheLookFragment_MembersInjector implements MembersInjector<ShopTheLookFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<CartRepository> cartRepositoryProvider;

  public ShopTheLookFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public void injectMembers(ShopTheLookFragment instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCartRepository(instance, cartRepositoryProvider.get());
  }

  public static void injectCustomerRepository(ShopTheLookFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(ShopTheLookFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
