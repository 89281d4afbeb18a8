/*
 * Fills the public customerRepository field of a WebViewFragment. The constructor keeps a
 * Provider, and each injectMembers call asks it for a CustomerRepository. That value is passed to
 * the static injectCustomerRepository, which can also be called directly with an instance already
 * in hand.
 */
package com.jd.vallario.ui.webview;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public WebViewFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(WebViewFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
