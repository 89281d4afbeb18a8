/*
 * Fills MoreMenuFragment's repository field from a provider. injectMembers asks the provider for
 * an instance on each call and hands it to the static injectCustomerRepository, which writes the
 * field directly. That field must therefore be visible within this package.
 */
package com.jd.vallario.ui.moremenu;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuFragment_MembersInjector implements MembersInjector<MoreMenuFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public MoreMenuFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(MoreMenuFragment instance) {
        // Whatever instance the provider supplies is what the fragment gets; a call on a fragment
        // that already holds one overwrites its field.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectCustomerRepository(MoreMenuFragment moreMenuFragment, CustomerRepository customerRepository) {
        moreMenuFragment.customerRepositoryClean = customerRepository;
    }
}
