package com.jd.vallario.ui.pickfromstore;

import com.vallario.domain.repositories.CustomerRepository;

import inject.MembersInjector;

public final class CheckStoreStockActivity_MembersInjector implements MembersInjector<CheckStoreStockActivity> {
    /**
     * Writes straight into the public field, so it must stay assignable from this package.
     */
    public static void injectCustomerRepository(CheckStoreStockActivity checkStoreStockActivity, CustomerRepository customerRepository) {
        checkStoreStockActivity.customerRepository = customerRepository;
    }
}
