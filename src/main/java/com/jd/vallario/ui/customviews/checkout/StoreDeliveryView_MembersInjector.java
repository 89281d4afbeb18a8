/*
 * A Dagger members injector that writes a CustomerRepository into StoreDeliveryView's public
 * field. injectMembers takes a value from the provider on each call, and the static helper does
 * the plain field assignment.
 */
package com.jd.vallario.ui.customviews.checkout;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDeliveryView_MembersInjector implements MembersInjector<StoreDeliveryView> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public StoreDeliveryView_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(StoreDeliveryView instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(StoreDeliveryView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
