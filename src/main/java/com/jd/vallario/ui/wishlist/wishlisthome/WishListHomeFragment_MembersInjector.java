package com.jd.vallario.ui.wishlist.wishlisthome;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Writes the field directly, so customerRepository must stay non-private in the fragment.
 */
public final class WishListHomeFragment_MembersInjector {
    public static void injectCustomerRepository(WishListHomeFragment instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
