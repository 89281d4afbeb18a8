package com.jd.vallario.ui.banners.views;

import com.vallario.domain.repositories.CustomerRepository;

public final class HomePageFragment_MembersInjector {

    /**
     * Assigns the field directly. customerRepository therefore stays accessible and is null until
     * injection runs on attach.
     */
    public static void injectCustomerRepository(HomePageFragment instance,
			CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
