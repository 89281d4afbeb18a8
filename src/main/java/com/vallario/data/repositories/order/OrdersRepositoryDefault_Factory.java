/*
 * Builds OrdersRepositoryDefault from a single OrdersDataSource provider. get() resolves the
 * provider each time and passes the data source to newInstance, so every call creates a new
 * repository. Whether the data source is shared depends on the provider's scope.
 */
package com.vallario.data.repositories.order;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersRepositoryDefault_Factory implements Factory<OrdersRepositoryDefault> {
  private final Provider<OrdersDataSource> ordersDataSourceProvider;

  public OrdersRepositoryDefault_Factory(Provider<OrdersDataSource> ordersDataSourceProvider) {
    this.ordersDataSourceProvider = ordersDataSourceProvider;
  }

  @Override
  public OrdersRepositoryDefault get() {
    return newInstance(ordersDataSourceProvider.get());
  }

  public static OrdersRepositoryDefault_Factory create(
      Provider<OrdersDataSource> ordersDataSourceProvider) {
    return new OrdersRepositoryDefault_Factory(ordersDataSourceProvider);
  }

  public static OrdersRepositoryDefault newInstance(OrdersDataSource ordersDataSource) {
    return new OrdersRepositoryDefault(ordersDataSource);
  }
}
