package com.jd.vallario.ui.orders.orderslist;

import com.vallario.domain.repositories.CustomerRepository;

import inject.MembersInjector;

public final class OrdersListFragment_MembersInjector implements MembersInjector<OrdersListFragment> {
  public static void injectCustomerRepository(OrdersListFragment instance,
      CustomerRepository customerRepository) {
    // Writes the public @Inject field directly, so customerRepository must stay accessible from
    // this package.
    instance.customerRepository = customerRepository;
  }
}
