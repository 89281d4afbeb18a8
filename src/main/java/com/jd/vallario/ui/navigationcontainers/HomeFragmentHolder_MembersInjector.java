/*
 * Dagger members injector that fills HomeFragmentHolder's @Inject customerRepository field from a
 * Provider.
 */
package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentHolder_MembersInjector implements MembersInjector<HomeFragmentHolder> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public HomeFragmentHolder_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(HomeFragmentHolder instance) {
        // Calls the provider on every injection. Whether each call yields the same repository
        // depends on the provider's binding.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Static setter that assigns the field directly, usable without an injector instance.
     */
    public static void injectCustomerRepository(HomeFragmentHolder homeFragmentHolder, CustomerRepository customerRepository) {
        homeFragmentHolder.customerRepository = customerRepository;
    }
}
