/*
 * Dagger members injector that writes a CustomerRepository into the public customerRepository
 * field of CheckStoreStockActivity.
 */
package com.jd.vallario.ui.pickfromstore;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class CheckStoreStockActivity_MembersInjector implements MembersInjector<CheckStoreStockActivity> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public CheckStoreStockActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(CheckStoreStockActivity instance) {
        // provider.get() runs on every injection, so whether activities share one repository
        // depends on how that provider is scoped.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectCustomerRepository(CheckStoreStockActivity checkStoreStockActivity, CustomerRepository customerRepository) {
        checkStoreStockActivity.customerRepository = customerRepository;
    }
}
