/*
 * Fills the activity's customerRepository field from a provider each time injectMembers runs; the
 * static setter lets the field be assigned directly without a provider.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class Product360ImageActivity_MembersInjector implements MembersInjector<Product360ImageActivity> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public Product360ImageActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(Product360ImageActivity instance) {
    // get() is called on every injection, so the provider decides whether the instances are
    // shared.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }


  public static void injectCustomerRepository(Product360ImageActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
