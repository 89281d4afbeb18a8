/*
 * Sets RecommendedProductsFragment's repository field from a provider. On each injectMembers call
 * a fresh instance is requested from the provider and passed to the static
 * injectCustomerRepository, which assigns it straight to the field. That field must therefore be
 * reachable from this package.
 */
package com.jd.vallario.ui.rendavo;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedProductsFragment_MembersInjector implements MembersInjector<RecommendedProductsFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public RecommendedProductsFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(RecommendedProductsFragment instance) {
        // The fragment receives exactly what the provider returns; calling this again on the same
        // fragment replaces the earlier value.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectCustomerRepository(RecommendedProductsFragment recommendedProductsFragment, CustomerRepository customerRepository) {
        recommendedProductsFragment.customerRepository = customerRepository;
    }
}
