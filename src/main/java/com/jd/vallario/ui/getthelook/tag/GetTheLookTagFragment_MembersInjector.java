/*
 * Dagger members injector that fills GetTheLookTagFragment's two public repository fields from
 * providers. injectMembers sets customerRepository, then cartRepository, and the static helpers
 * let component code set either field on its own.
 */
package com.jd.vallario.ui.getthelook.tag;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class GetTheLookTagFragment_MembersInjector implements MembersInjector<GetTheLookTagFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<CartRepository> cartRepositoryProvider;

  public GetTheLookTagFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public void injectMembers(GetTheLookTagFragment instance) {
    // Both providers are queried on every call, so injecting again reassigns both fields.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCartRepository(instance, cartRepositoryProvider.get());
  }

  public static void injectCustomerRepository(GetTheLookTagFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(GetTheLookTagFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
