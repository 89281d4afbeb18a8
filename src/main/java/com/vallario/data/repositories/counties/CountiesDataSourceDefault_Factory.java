/*
 * Dagger factory for CountiesDataSourceDefault, which needs network status, the counties API
 * service, the fascia config repository and a coroutine dispatcher. get() resolves the four
 * providers and passes the values to newInstance, which calls the constructor directly. create
 * only wraps the providers.
 */
package com.vallario.data.repositories.counties;

import com.vallario.data.api.services.CountiesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CountiesDataSourceDefault_Factory implements Factory<CountiesDataSourceDefault> {
    private final Provider<NetworkStatus> networkStatusProvider;
    private final Provider<CountiesService> countiesServiceProvider;
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    /**
     * The dispatcher is injected rather than fixed, so the data source receives whichever
     * CoroutineDispatcher the graph binds.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public CountiesDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider, Provider<CountiesService> countiesServiceProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.networkStatusProvider = networkStatusProvider;
        this.countiesServiceProvider = countiesServiceProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CountiesDataSourceDefault get() {
        // Each provider is resolved on every call, so the result is a new data source each time.
        // The argument order is network status, service, fascia config, dispatcher, and it must
        // track newInstance.
        return newInstance(networkStatusProvider.get(), countiesServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
    }

    public static CountiesDataSourceDefault_Factory create(Provider<NetworkStatus> networkStatusProvider, Provider<CountiesService> countiesServiceProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new CountiesDataSourceDefault_Factory(networkStatusProvider, countiesServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    /**
     * Constructs the data source directly from already resolved values, and its parameter order
     * mirrors the constructor.
     */
    public static CountiesDataSourceDefault newInstance(NetworkStatus networkStatus, CountiesService countiesService, FasciaConfigRepository fasciaConfigRepository, CoroutineDispatcher dispatcher) {
        return new CountiesDataSourceDefault(networkStatus, countiesService, fasciaConfigRepository, dispatcher);
    }
}
