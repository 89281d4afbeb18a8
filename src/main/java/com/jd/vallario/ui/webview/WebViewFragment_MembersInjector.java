package com.jd.vallario.ui.webview;

import com.vallario.domain.repositories.CustomerRepository;

import injection.Injector;

public final class WebViewFragment_MembersInjector implements Injector<WebViewFragment> {
  public static void injectCustomerRepository(WebViewFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
