/*
 * Sets UpgradeDialogFragment.customerRepository from a Provider. injectMembers fetches a value on
 * each call and hands it to the static setter, which assigns the field directly.
 */
package com.jd.vallario.ui.upgrade;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UpgradeDialogFragment_MembersInjector implements MembersInjector<UpgradeDialogFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public UpgradeDialogFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(UpgradeDialogFragment instance) {
        // Calls get() once per injection; whether the repository is shared depends on the
        // binding's scope.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }


    public static void injectCustomerRepository(UpgradeDialogFragment instance,
                                                CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
