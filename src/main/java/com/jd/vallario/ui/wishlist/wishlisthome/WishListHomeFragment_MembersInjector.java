package com.jd.vallario.ui.wishlist.wishlisthome;

import com.vallario.domain.repositories.CustomerRepository;

import injection.MembersInjector;

/**
 * Writes the field directly, so customerRepository must stay non-private in the fragment.
 */
public final class WishListHomeFragment_MembersInjector implements MembersInjector<WishListHomeFragment> {
    public static void injectCustomerRepository(WishListHomeFragment instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
