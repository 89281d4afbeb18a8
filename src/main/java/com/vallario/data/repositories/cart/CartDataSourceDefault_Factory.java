/*
 * Builds CartDataSourceDefault instances for Dagger from six providers. The constructor only
 * stores the providers, and nothing is resolved until get() runs. get() pulls one value from each
 * provider and passes them to newInstance in the order the CartDataSourceDefault constructor
 * expects. create is the static entry point that wraps the providers. newInstance builds the
 * object directly from values that are already available.
 */
package com.vallario.data.repositories.cart;

import com.vallario.data.api.services.CartService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CartDataSourceDefault_Factory implements Factory<CartDataSourceDefault> {
    /**
     * The providers are held unresolved so that each dependency is looked up only when an instance
     * is actually requested.
     */
    private final Provider<NetworkStatus> networkStatusProvider;
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    private final Provider<CartService> cartServiceProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public CartDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CartService> cartServiceProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CartDataSourceDefault get() {
        // Every provider is asked again on each call, and newInstance always uses new, so each
        // get() returns a separate data source. Whether two instances share collaborators depends
        // on how those providers are scoped.
        return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), cartServiceProvider.get(), customerRepositoryProvider.get(), appConfigRepositoryProvider.get(), dispatcherProvider.get());
    }

    public static CartDataSourceDefault_Factory create(Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CartService> cartServiceProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new CartDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, cartServiceProvider, customerRepositoryProvider, appConfigRepositoryProvider, dispatcherProvider);
    }

    /**
     * Bypasses the providers entirely. The parameter order is network status, fascia config, cart
     * service, customer repository, app config, dispatcher, and it must stay in step with the
     * constructor.
     */
    public static CartDataSourceDefault newInstance(NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, CartService cartService, CustomerRepository customerRepository, AppConfigRepository appConfigRepository, CoroutineDispatcher dispatcher) {
        return new CartDataSourceDefault(networkStatus, fasciaConfigRepository, cartService, customerRepository, appConfigRepository, dispatcher);
    }
}
