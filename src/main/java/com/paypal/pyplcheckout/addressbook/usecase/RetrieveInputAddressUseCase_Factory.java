/*
 * Builds RetrieveInputAddressUseCase objects for Dagger's injection graph through a stored
 * Provider of AddressRepository. create() wraps a provider in a factory, get() resolves the
 * repository at call time, and newInstance() performs the construction.
 */
package com.paypal.pyplcheckout.addressbook.usecase;

import com.paypal.pyplcheckout.data.repositories.address.AddressRepository;
import com.paypal.pyplcheckout.domain.addressbook.RetrieveInputAddressUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RetrieveInputAddressUseCase_Factory implements Factory<RetrieveInputAddressUseCase> {
    private final Provider<AddressRepository> addressRepositoryProvider;

    public RetrieveInputAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider) {
        this.addressRepositoryProvider = addressRepositoryProvider;
    }

    @Override
    public RetrieveInputAddressUseCase get() {
        // The repository is resolved on each call rather than when the factory is built, so its
        // lifetime follows the provider's binding.
        return newInstance(addressRepositoryProvider.get());
    }

    public static RetrieveInputAddressUseCase_Factory create(Provider<AddressRepository> addressRepositoryProvider) {
        return new RetrieveInputAddressUseCase_Factory(addressRepositoryProvider);
    }

    public static RetrieveInputAddressUseCase newInstance(AddressRepository repository) {
        return new RetrieveInputAddressUseCase(repository);
    }
}
