package com.jd.vallario.ui.checkout.payment;

import com.jd.vallario.ui.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PaymentErrorContract$View extends BaseView<PaymentErrorContract$Presenter> {

    /**
     * Puts the view into its payment error state.
     */
    void showErrorState();
}
