/*
 * Fills NewsletterActivity's public customerRepository field from a provider. injectMembers takes
 * one value per call and passes it to a static setter that assigns the field directly.
 */
package com.jd.vallario.ui.newsletter;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsletterActivity_MembersInjector implements MembersInjector<NewsletterActivity> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public NewsletterActivity_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(NewsletterActivity instance) {
    // A value is taken from the provider on every call; whether it is a new instance depends on
    // the provider's scope.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(NewsletterActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
