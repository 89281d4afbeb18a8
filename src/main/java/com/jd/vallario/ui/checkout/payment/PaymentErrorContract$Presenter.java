package com.jd.vallario.ui.checkout.payment;

import com.jd.vallario.ui.BasePresenter;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PaymentErrorContract$Presenter extends BasePresenter {

    /**
     * Called when the user asks to retry after a payment error.
     */
    void onRetry();
}
