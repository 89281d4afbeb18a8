package com.jd.vallario.ui.pickfromstore;

import com.vallario.domain.repositories.CustomerRepository;


public final class CheckStoreStockActivity_MembersInjector {
    /**
     * Writes straight into the public field, so it must stay assignable from this package.
     */
    public static void injectCustomerRepository(CheckStoreStockActivity checkStoreStockActivity, CustomerRepository customerRepository) {
        checkStoreStockActivity.customerRepository = customerRepository;
    }
}
