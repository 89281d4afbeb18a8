/*
 * Assigns the cart and customer repositories into a GetTheLookActivity's public fields, taking
 * each from its Provider when injection runs. injectMembers fetches the cart repository first and
 * then the customer repository. The static helpers each set one field, so generated code can use
 * them directly.
 */
package com.jd.vallario.ui.getthelook;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class GetTheLookActivity_MembersInjector implements MembersInjector<GetTheLookActivity> {
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public GetTheLookActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(GetTheLookActivity instance) {
        // get() is called on every injection; whether it returns a shared instance depends on how
        // the provider is bound.
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }



    public static void injectCartRepository(GetTheLookActivity instance, CartRepository cartRepository)
    {
        instance.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(GetTheLookActivity instance, CustomerRepository customerRepository)
    {
        instance.customerRepository = customerRepository;
    }
}
