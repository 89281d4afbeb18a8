package com.jd.vallario.ui.jdxunlimited.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Static setters write the repositories into the activity's public fields; they must run before
 * onCreate reads them.
 */
public final class JDXUnlimitedActivity_MembersInjector {
    public static void injectCartRepository(JDXUnlimitedActivity jDXUnlimitedActivity, CartRepository cartRepository) {
        jDXUnlimitedActivity.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(JDXUnlimitedActivity jDXUnlimitedActivity, CustomerRepository customerRepository) {
        jDXUnlimitedActivity.customerRepository = customerRepository;
    }
}
