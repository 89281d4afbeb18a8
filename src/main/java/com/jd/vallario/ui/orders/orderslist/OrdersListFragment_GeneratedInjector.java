/*
 * Lets Hilt_OrdersListFragment inject an OrdersListFragment's fields once its component is cast to
 * this type.
 */
package com.jd.vallario.ui.orders.orderslist;

public interface OrdersListFragment_GeneratedInjector {
  void injectOrdersListFragment(OrdersListFragment ordersListFragment);
}
