package com.jd.vallario.ui.orders.orderslist;

import com.vallario.domain.repositories.CustomerRepository;


public final class OrdersListFragment_MembersInjector {
  public static void injectCustomerRepository(OrdersListFragment instance,
      CustomerRepository customerRepository) {
    // Writes the public @Inject field directly, so customerRepository must stay accessible from
    // this package.
    instance.customerRepository = customerRepository;
  }
}
