package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;

public interface KlarnaInstoreSignUpContract$View extends BaseView<KlarnaInstoreSignUpContract$Presenter> {
    void hideProgress();

    void showProgress();

    /**
     * Lets the presenter resolve text by resource id without holding a context.
     */
    String getStringResource(int resId);

    void showError(String text);

    void showMessage(String message);
}
