package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;

public interface KlarnaInstorePaymentContract$View extends BaseView<KlarnaInstorePaymentContract$Presenter> {
    /**
     * Leaves the payment page for the account screen, as the page's close and back events ask.
     */
    void navigateToAccount();
}
