/*
 * Dagger factory that builds DefaultFasciaConfigRepository from a FasciaConfigDataStore and a
 * NetworkConfiguration. The providers are held unresolved until get() runs, which resolves both
 * and passes them to newInstance. newInstance calls the constructor directly, so it can also be
 * used without Dagger when both values are already at hand.
 */
package com.vallario.data.repositories.config;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultFasciaConfigRepository_Factory implements Factory<DefaultFasciaConfigRepository> {
    private final Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider;
    private final Provider<NetworkConfiguration> networkConfigurationProvider;

    public DefaultFasciaConfigRepository_Factory(Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider, Provider<NetworkConfiguration> networkConfigurationProvider) {
        this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
        this.networkConfigurationProvider = networkConfigurationProvider;
    }

    @Override
    public DefaultFasciaConfigRepository get() {
        // Both providers are resolved again on each call, so a new repository object is returned
        // every time.
        return newInstance(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
    }

    public static DefaultFasciaConfigRepository_Factory create(Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider, Provider<NetworkConfiguration> networkConfigurationProvider) {
        return new DefaultFasciaConfigRepository_Factory(fasciaConfigDataStoreProvider, networkConfigurationProvider);
    }

    public static DefaultFasciaConfigRepository newInstance(FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
        return new DefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration);
    }
}
