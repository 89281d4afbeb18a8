package com.jd.vallario.ui.giftcards.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Its static setters assign the activity's public repository fields directly, so those fields must
 * stay visible to this class.
 */
public final class GiftCardCustomisationActivity_MembersInjector {
  public static void injectCartRepository(GiftCardCustomisationActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(GiftCardCustomisationActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
