package com.jd.vallario.ui.giftcards.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Its static setters write the activity's public fields directly, so those fields cannot become
 * private.
 */
public final class GiftCardActivity_MembersInjector {
  public static void injectCustomerRepository(GiftCardActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCartRepository(GiftCardActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }
}
