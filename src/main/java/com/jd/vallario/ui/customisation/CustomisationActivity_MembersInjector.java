/*
 * Dagger members injector for CustomisationActivity: injectMembers asks the provider for a
 * CustomerRepository on each call and passes it to the static helper, which writes the activity's
 * public field and can be called directly by generated code.
 */
package com.jd.vallario.ui.customisation;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomisationActivity_MembersInjector implements MembersInjector<CustomisationActivity> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public CustomisationActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(CustomisationActivity instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(CustomisationActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
