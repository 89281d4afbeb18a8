/*
 * Fills OrdersListFragment's public customerRepository field from a Provider, asking the provider
 * on every injectMembers call. The static helper sets the field directly for callers that already
 * hold a repository.
 */
package com.jd.vallario.ui.orders.orderslist;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class OrdersListFragment_MembersInjector implements MembersInjector<OrdersListFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public OrdersListFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(OrdersListFragment instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(OrdersListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
