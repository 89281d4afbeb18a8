/*
 * Bridges the checkout screen to the cart and order layers. startPayment asks the CartManager to
 * attach the customer to the cart and reports the outcome to the CheckoutListener.
 * initiateCheckout hands a wallet token to a CheckoutRequest and passes this object to it as the
 * callback target. The listener is the only channel out of this class.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import app.order.Cart2;
import cart.CartManager;

import checkoutflow.CheckoutRequest;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

public class Checkout {

    private final CheckoutListener listener;
    private final Context context;
    private final CartManager paymentProcessor;

    public Checkout(Context context, CheckoutListener listener, CartManager paymentProcessor) {
        this.context = context;
        this.listener = listener;
        this.paymentProcessor = paymentProcessor;
    }

    public void notifyError(int error) {
        listener.showBasketError(error);
    }

    public void startPayment(Context context, final Customer2 user, Cart2 cart) {

        // On success only the customer captured from the call is forwarded, not the cart returned
        // to onSuccess; on failure the error code is not forwarded to the listener.
        paymentProcessor.setCartCustomer(context, new RequestContext(context), false, null, cart, user, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                listener.onPaymentSuccess(user);
            }

            @Override
            public void onError(int errorCode) {
                listener.showErrorMessage("");
            }
        });
    }

    public void initiateCheckout(String googleToken, CartRepository cartRepository, CustomerRepository customerRepository) {
        // Fresh order and cart managers are built from the passed repositories on every call. The
        // context used is the one stored at construction, while startPayment uses the context
        // given to it.
        CheckoutRequest.create(RepositoryFactory.createOrderManager(customerRepository),
                RepositoryFactory.createCartManager(cartRepository)).start(context, this, googleToken);
    }

    public interface CheckoutListener {
        void showBasketError(int error);

        void showErrorMessage(String message);

        void onPaymentSuccess(Customer2 user);
    }

}
