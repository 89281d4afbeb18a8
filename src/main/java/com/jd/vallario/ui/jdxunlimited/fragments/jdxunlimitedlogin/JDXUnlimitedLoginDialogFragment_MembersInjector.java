package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

/**
 * Assigns the public repository fields directly, so those fields must stay public and non-final.
 */
public final class JDXUnlimitedLoginDialogFragment_MembersInjector implements b_2<JDXUnlimitedLoginDialogFragment> {

    public static void injectCustomerRepository(JDXUnlimitedLoginDialogFragment instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }

    public static void injectCartRepository(JDXUnlimitedLoginDialogFragment instance,
            CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }
}
