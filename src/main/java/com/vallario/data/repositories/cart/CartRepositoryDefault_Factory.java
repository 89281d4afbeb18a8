/*
 * Dagger factory for CartRepositoryDefault, which is built from a CartDataStore and a
 * CartDataSource. It depends only on the two interfaces, so the repository receives whichever
 * bindings the graph supplies for them.
 */
package com.vallario.data.repositories.cart;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CartRepositoryDefault_Factory implements Factory<CartRepositoryDefault> {
    private final Provider<CartDataStore> cartDataStoreProvider;
    private final Provider<CartDataSource> cartDataSourceProvider;

    public CartRepositoryDefault_Factory(Provider<CartDataStore> cartDataStoreProvider, Provider<CartDataSource> cartDataSourceProvider) {
        this.cartDataStoreProvider = cartDataStoreProvider;
        this.cartDataSourceProvider = cartDataSourceProvider;
    }

    @Override
    public CartRepositoryDefault get() {
        // The store comes first, then the source, and this order must match both newInstance and
        // the repository constructor.
        return newInstance(cartDataStoreProvider.get(), cartDataSourceProvider.get());
    }

    public static CartRepositoryDefault_Factory create(Provider<CartDataStore> cartDataStoreProvider, Provider<CartDataSource> cartDataSourceProvider) {
        return new CartRepositoryDefault_Factory(cartDataStoreProvider, cartDataSourceProvider);
    }

    public static CartRepositoryDefault newInstance(CartDataStore cartDataStore, CartDataSource cartDataSource) {
        return new CartRepositoryDefault(cartDataStore, cartDataSource);
    }
}
