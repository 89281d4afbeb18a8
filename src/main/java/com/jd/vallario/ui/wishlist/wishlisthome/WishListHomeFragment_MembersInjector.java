/*
 * Fills the fragment's public customerRepository field from a Provider, asking the Provider for a
 * value again on each injectMembers call.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishListHomeFragment_MembersInjector implements MembersInjector<WishListHomeFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public WishListHomeFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(WishListHomeFragment instance) {
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Static so the field can be set with a repository already in hand, with no Provider involved.
     */
    public static void injectCustomerRepository(WishListHomeFragment instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
