package com.jd.vallario.ui.webview;

import com.vallario.domain.repositories.CustomerRepository;

public final class WebViewFragment_MembersInjector {
  public static void injectCustomerRepository(WebViewFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
