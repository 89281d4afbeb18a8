/*
 * Dagger members injector for HomePageFragment: injectMembers takes a CustomerRepository from the
 * provider and stores it in the fragment's public customerRepository field.
 */
package com.jd.vallario.ui.banners.views;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public HomePageFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(HomePageFragment instance) {
        // Calls get once per injection; whether that returns a shared instance depends on the
        // provider's binding.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }


    public static void injectCustomerRepository(HomePageFragment instance,
			CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
