package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns the public repository fields directly, so those fields must stay public and non-final.
 */
public final class JDXUnlimitedLoginDialogFragment_MembersInjector {

    public static void injectCustomerRepository(JDXUnlimitedLoginDialogFragment instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }

    public static void injectCartRepository(JDXUnlimitedLoginDialogFragment instance,
            CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }
}
