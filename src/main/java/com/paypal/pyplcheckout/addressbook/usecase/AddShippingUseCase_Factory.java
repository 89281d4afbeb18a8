/*
 * Supplies AddShippingUseCase objects to Dagger: the factory keeps a Provider of
 * AddressRepository, and each get() call pulls a repository from it and hands that to newInstance,
 * which constructs a fresh use case.
 */
package com.paypal.pyplcheckout.addressbook.usecase;

import com.paypal.pyplcheckout.data.repositories.address.AddressRepository;
import com.paypal.pyplcheckout.domain.addressbook.AddShippingUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddShippingUseCase_Factory implements Factory<AddShippingUseCase> {
    private final Provider<AddressRepository> addressRepositoryProvider;

    public AddShippingUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider) {
        this.addressRepositoryProvider = addressRepositoryProvider;
    }

    @Override
    public AddShippingUseCase get() {
        // Nothing is cached here, so every call yields a new use case object.
        return newInstance(addressRepositoryProvider.get());
    }

    public static AddShippingUseCase_Factory create(Provider<AddressRepository> addressRepositoryProvider) {
        return new AddShippingUseCase_Factory(addressRepositoryProvider);
    }

    public static AddShippingUseCase newInstance(AddressRepository repository) {
        return new AddShippingUseCase(repository);
    }
}
