/*
 * Supplies an OrdersRepository to the dependency graph from one OrdersDataSource. get() resolves
 * the provider and passes the source to RepositoryModule.INSTANCE through the static provide
 * method. create() only forwards to the constructor.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.order.OrdersDataSource;
import com.vallario.domain.repositories.OrdersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideOrdersRepositoryFactory implements Factory<OrdersRepository> {
    private final Provider<OrdersDataSource> ordersDataSourceProvider;

    public RepositoryModule_ProvideOrdersRepositoryFactory(
            final Provider<OrdersDataSource> ordersDataSourceProvider) {
        this.ordersDataSourceProvider = ordersDataSourceProvider;
    }

    @Override
    public OrdersRepository get() {
        // The source is resolved on each call, and no repository is kept in the factory between
        // calls.
        return provideOrdersRepository(ordersDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideOrdersRepositoryFactory create(
            final Provider<OrdersDataSource> ordersDataSourceProvider) {
        return new RepositoryModule_ProvideOrdersRepositoryFactory(ordersDataSourceProvider);
    }

    public static OrdersRepository provideOrdersRepository(final OrdersDataSource ordersDataSource) {
        // checkNotNull makes a null result from the module fail right away with a
        // NullPointerException.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideOrdersRepository(ordersDataSource));
    }
}
