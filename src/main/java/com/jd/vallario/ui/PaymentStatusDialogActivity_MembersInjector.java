package com.jd.vallario.ui;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the cart and customer repositories straight onto activity fields, so those fields cannot
 * be private.
 */
public final class PaymentStatusDialogActivity_MembersInjector {
  public static void injectCartRepository(PaymentStatusDialogActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(PaymentStatusDialogActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
