/*
 * Sets a KlarnaInstoreActivity's customerRepositoryClean field from a CustomerRepository provider.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KlarnaInstoreActivity_MembersInjector implements MembersInjector<KlarnaInstoreActivity> {
    private final Provider<CustomerRepository> repositoryProvider;

    public KlarnaInstoreActivity_MembersInjector(Provider<CustomerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(KlarnaInstoreActivity instance) {
        // Calls get() on the provider each time; whether the same repository comes back depends on
        // that provider.
        injectRepository(instance, repositoryProvider.get());
    }

    /**
     * Static so a caller that already holds a repository can set the field without a provider.
     */
    public static void injectRepository(KlarnaInstoreActivity instance, CustomerRepository repository) {
        instance.customerRepositoryClean = repository;
    }
}
