/*
 * Injects a PaypalPaymentFragment: each injectMembers call takes a new get() from the held
 * CartRepository provider and stores the result in the fragment's cartRepositoryClean field.
 */
package com.jd.vallario.ui.payment.paypal;

import com.vallario.domain.repositories.CartRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class PaypalPaymentFragment_MembersInjector implements MembersInjector<PaypalPaymentFragment> {
    private final Provider<CartRepository> cartRepositoryProvider;

    public PaypalPaymentFragment_MembersInjector(Provider<CartRepository> cartRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    @Override
    public void injectMembers(PaypalPaymentFragment instance) {
        injectCartRepository(instance, cartRepositoryProvider.get());
    }


    /**
     * Assigns the field directly with no null check; static, so it can run without an injector
     * instance.
     */
    public static void injectCartRepository(PaypalPaymentFragment paypalPaymentFragment, CartRepository cartRepository) {
        paypalPaymentFragment.cartRepositoryClean = cartRepository;
    }
}
