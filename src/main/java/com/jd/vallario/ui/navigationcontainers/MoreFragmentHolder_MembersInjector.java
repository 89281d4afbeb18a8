/*
 * Dagger members injector that fills three repository fields on MoreFragmentHolder, each from its
 * own Provider. The cart provider feeds cartRepositoryClean, the address provider feeds
 * cleanAddressRepository, and the customer provider feeds customerRepositoryClean. The static
 * setters assign one field each and can be called without an injector instance.
 */
package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragmentHolder_MembersInjector implements MembersInjector<MoreFragmentHolder> {
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<AddressRepository> addressRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    /**
     * Parameter order is cart, address, customer. Callers must pass the providers in that order,
     * since all three are plain Provider arguments of different types.
     */
    public MoreFragmentHolder_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
            Provider<AddressRepository> addressRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(MoreFragmentHolder instance) {
        // Fields are set in a fixed order: cart, address, customer. Each provider is called once
        // per injection. If a provider throws, the fields after it stay unset.
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectAddressRepository(instance, addressRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Stores the cart repository under the field name cartRepositoryClean.
     */
    public static void injectCartRepository(MoreFragmentHolder moreFragmentHolder, CartRepository cartRepository) {
        moreFragmentHolder.cartRepositoryClean = cartRepository;
    }

    /**
     * Stores the address repository under the field name cleanAddressRepository.
     */
    public static void injectAddressRepository(MoreFragmentHolder moreFragmentHolder, AddressRepository addressRepository) {
        moreFragmentHolder.cleanAddressRepository = addressRepository;
    }

    /**
     * Stores the customer repository under the field name customerRepositoryClean.
     */
    public static void injectCustomerRepository(MoreFragmentHolder moreFragmentHolder, CustomerRepository customerRepository) {
        moreFragmentHolder.customerRepositoryClean = customerRepository;
    }
}
