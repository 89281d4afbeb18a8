/*
 * Sets the fragment's customerRepository: injectMembers takes one repository from the provider per
 * call and passes it to injectRepository.
 */
package com.jd.vallario.ui.account.login;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerLoginFragment_MembersInjector implements MembersInjector<CustomerLoginFragment> {
  private final Provider<CustomerRepository> repositoryProvider;

  public CustomerLoginFragment_MembersInjector(Provider<CustomerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(CustomerLoginFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static, so the field can be assigned without an injector instance; it writes the public field
   * and nothing else.
   */
  public static void injectRepository(CustomerLoginFragment instance, CustomerRepository repository) {
    instance.customerRepository = repository;
  }
}
