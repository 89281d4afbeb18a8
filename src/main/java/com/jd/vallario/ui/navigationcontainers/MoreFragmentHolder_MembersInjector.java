package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Each setter writes one repository directly into a field of MoreFragmentHolder. Those fields must
 * stay accessible from this package, because nothing else sets them.
 */
public final class MoreFragmentHolder_MembersInjector {
    public static void injectCartRepository(MoreFragmentHolder moreFragmentHolder, CartRepository cartRepository) {
        moreFragmentHolder.cartRepositoryClean = cartRepository;
    }

    public static void injectAddressRepository(MoreFragmentHolder moreFragmentHolder, AddressRepository addressRepository) {
        moreFragmentHolder.cleanAddressRepository = addressRepository;
    }

    public static void injectCustomerRepository(MoreFragmentHolder moreFragmentHolder, CustomerRepository customerRepository) {
        moreFragmentHolder.customerRepositoryClean = customerRepository;
    }
}
