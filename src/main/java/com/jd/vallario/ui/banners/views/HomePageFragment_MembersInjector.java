package com.jd.vallario.ui.banners.views;

import com.vallario.domain.repositories.CustomerRepository;

import inject.MembersInjector;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {

    /**
     * Assigns the field directly. customerRepository therefore stays accessible and is null until
     * injection runs on attach.
     */
    public static void injectCustomerRepository(HomePageFragment instance,
			CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
