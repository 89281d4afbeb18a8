/*
 * Dagger factory for CountiesRepositoryDefault, built from a CountiesDataSource and a
 * CountiesDataStore. Unlike the cart repository factory, the source comes before the store here.
 * Both get() and newInstance keep that order so each value lands in the matching constructor
 * parameter.
 */
package com.vallario.data.repositories.counties;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CountiesRepositoryDefault_Factory implements Factory<CountiesRepositoryDefault> {
    private final Provider<CountiesDataSource> countiesDataSourceProvider;
    private final Provider<CountiesDataStore> countiesDataStoreProvider;

    public CountiesRepositoryDefault_Factory(Provider<CountiesDataSource> countiesDataSourceProvider, Provider<CountiesDataStore> countiesDataStoreProvider) {
        this.countiesDataSourceProvider = countiesDataSourceProvider;
        this.countiesDataStoreProvider = countiesDataStoreProvider;
    }

    @Override
    public CountiesRepositoryDefault get() {
        // Both providers are resolved on every call, so each get() yields a separate repository
        // instance.
        return newInstance(countiesDataSourceProvider.get(), countiesDataStoreProvider.get());
    }

    public static CountiesRepositoryDefault_Factory create(Provider<CountiesDataSource> countiesDataSourceProvider, Provider<CountiesDataStore> countiesDataStoreProvider) {
        return new CountiesRepositoryDefault_Factory(countiesDataSourceProvider, countiesDataStoreProvider);
    }

    public static CountiesRepositoryDefault newInstance(CountiesDataSource countiesDataSource, CountiesDataStore countiesDataStore) {
        return new CountiesRepositoryDefault(countiesDataSource, countiesDataStore);
    }
}
