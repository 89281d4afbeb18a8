package com.jd.vallario.ui.checkout.payment;

import androidx.annotation.NonNull;

/**
 * Presenter for the payment error view; registers itself with the view and
 * forwards retry requests to it.
 */
public class PaymentErrorPresenter implements PaymentErrorContract$Presenter {

    @NonNull
    private final PaymentErrorContract$View view;

    /**
     * The view is wired to this presenter as soon as it is constructed; no separate setPresenter
     * call is needed.
     */
    PaymentErrorPresenter(@NonNull PaymentErrorContract$View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onRetry() {
        // Retrying only shows the error state again; no payment is resubmitted here.
        view.showErrorState();
    }
}
