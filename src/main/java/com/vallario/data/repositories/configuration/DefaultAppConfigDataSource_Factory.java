/*
 * Dagger factory for DefaultAppConfigDataSource, holding providers for the configuration service,
 * the fascia config repository and the network status. get() resolves all three and forwards them
 * through newInstance. create only wraps the providers and resolves nothing.
 */
package com.vallario.data.repositories.configuration;

import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultAppConfigDataSource_Factory implements Factory<DefaultAppConfigDataSource> {
    private final Provider<ConfigurationService> configurationServiceProvider;
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    private final Provider<NetworkStatus> networkStatusProvider;

    public DefaultAppConfigDataSource_Factory(Provider<ConfigurationService> configurationServiceProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<NetworkStatus> networkStatusProvider) {
        this.configurationServiceProvider = configurationServiceProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.networkStatusProvider = networkStatusProvider;
    }

    @Override
    public DefaultAppConfigDataSource get() {
        // The providers are queried in field order, which matches the constructor, and a new
        // DefaultAppConfigDataSource comes back from every call.
        return newInstance(configurationServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
    }

    public static DefaultAppConfigDataSource_Factory create(Provider<ConfigurationService> configurationServiceProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<NetworkStatus> networkStatusProvider) {
        return new DefaultAppConfigDataSource_Factory(configurationServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
    }

    /**
     * Builds the data source directly from ready values, so manual wiring can bypass the
     * providers. The parameter order mirrors the constructor and must change with it.
     */
    public static DefaultAppConfigDataSource newInstance(ConfigurationService configurationService, FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
        return new DefaultAppConfigDataSource(configurationService, fasciaConfigRepository, networkStatus);
    }
}
