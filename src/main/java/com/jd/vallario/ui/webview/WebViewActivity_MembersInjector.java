package com.jd.vallario.ui.webview;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewActivity_MembersInjector {

    // Fields are assigned directly, so cartRepository and customerRepository must stay visible to
    // this package in WebViewActivity; each setter replaces any earlier value.
    public static void injectCartRepository(WebViewActivity instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(WebViewActivity instance,
                                                CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
