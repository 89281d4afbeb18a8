package com.jd.vallario.ui.rendavo;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the field directly, so customerRepository must not be private.
 */
public final class RecommendedProductsFragment_MembersInjector {
    public static void injectCustomerRepository(RecommendedProductsFragment recommendedProductsFragment, CustomerRepository customerRepository) {
        recommendedProductsFragment.customerRepository = customerRepository;
    }
}
