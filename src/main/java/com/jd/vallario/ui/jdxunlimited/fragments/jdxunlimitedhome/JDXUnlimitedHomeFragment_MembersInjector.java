/*
 * Sets the fragment's public customerRepository field from a provider. injectMembers fetches a
 * value from the provider on each call and passes it to the static setter, which assigns the field
 * directly, so the field has to stay non-private for this to compile.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class JDXUnlimitedHomeFragment_MembersInjector implements MembersInjector<JDXUnlimitedHomeFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public JDXUnlimitedHomeFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(JDXUnlimitedHomeFragment instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(JDXUnlimitedHomeFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
