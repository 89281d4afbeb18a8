package com.jd.vallario.ui.giftcards.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

/**
 * Its static setters assign the activity's public repository fields directly, so those fields must
 * stay visible to this class.
 */
public final class GiftCardCustomisationActivity_MembersInjector implements b_2<GiftCardCustomisationActivity> {
  public static void injectCartRepository(GiftCardCustomisationActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(GiftCardCustomisationActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
