/*
 * Fills WebViewActivity's cart and customer repository fields from Providers. injectMembers asks
 * each provider for a value on every call, cart first and then customer. It passes each value to a
 * static setter that writes the public field directly.
 */
package com.jd.vallario.ui.webview;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public WebViewActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        // Provider.get() runs once per injection; whether it returns a shared instance depends on
        // the binding's scope.
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }


    public static void injectCartRepository(WebViewActivity instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    // No null check: whatever the provider returns is stored.
    public static void injectCustomerRepository(WebViewActivity instance,
                                                CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
