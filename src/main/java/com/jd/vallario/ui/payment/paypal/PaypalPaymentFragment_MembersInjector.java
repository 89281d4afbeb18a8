package com.jd.vallario.ui.payment.paypal;

import com.vallario.domain.repositories.CartRepository;


public final class PaypalPaymentFragment_MembersInjector {

    /**
     * Assigns the field directly, so cartRepository must stay non-private.
     */
    public static void injectCartRepository(PaypalPaymentFragment paypalPaymentFragment, CartRepository cartRepository) {
        paypalPaymentFragment.cartRepositoryClean = cartRepository;
    }
}
