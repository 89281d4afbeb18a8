package com.jd.vallario.ui.payment.paypal;

import com.vallario.domain.repositories.CartRepository;

import kv.b_2;

public final class PaypalPaymentFragment_MembersInjector implements b_2<PaypalPaymentFragment> {

    /**
     * Assigns the field directly, so cartRepository must stay non-private.
     */
    public static void injectCartRepository(PaypalPaymentFragment paypalPaymentFragment, CartRepository cartRepository) {
        paypalPaymentFragment.cartRepository = cartRepository;
    }
}
