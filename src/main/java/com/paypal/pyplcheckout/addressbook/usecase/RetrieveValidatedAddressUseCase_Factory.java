/*
 * Provides RetrieveValidatedAddressUseCase instances to Dagger: the factory stores an
 * AddressRepository Provider, and get() resolves a repository from it and passes it to
 * newInstance, which calls the use case constructor.
 */
package com.paypal.pyplcheckout.addressbook.usecase;

import com.paypal.pyplcheckout.data.repositories.address.AddressRepository;
import com.paypal.pyplcheckout.domain.addressbook.RetrieveValidatedAddressUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RetrieveValidatedAddressUseCase_Factory implements Factory<RetrieveValidatedAddressUseCase> {
    private final Provider<AddressRepository> addressRepositoryProvider;

    public RetrieveValidatedAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider) {
        this.addressRepositoryProvider = addressRepositoryProvider;
    }

    @Override
    public RetrieveValidatedAddressUseCase get() {
        return newInstance(addressRepositoryProvider.get());
    }

    public static RetrieveValidatedAddressUseCase_Factory create(Provider<AddressRepository> addressRepositoryProvider) {
        return new RetrieveValidatedAddressUseCase_Factory(addressRepositoryProvider);
    }

    /**
     * Callable without a factory when a repository is already at hand; the argument goes unchanged
     * to the use case constructor.
     */
    public static RetrieveValidatedAddressUseCase newInstance(AddressRepository repository) {
        return new RetrieveValidatedAddressUseCase(repository);
    }
}
