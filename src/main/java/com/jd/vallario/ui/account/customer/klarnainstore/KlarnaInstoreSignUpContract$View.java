/*
 * View side of the sign-up contract, tied to its presenter through BaseView. It covers progress,
 * string lookup by resource id, errors, messages and a continue button for a KlarnaPaymentView.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;

public interface KlarnaInstoreSignUpContract$View extends BaseView<KlarnaInstoreSignUpContract$Presenter> {
    void hideProgress();

    void showProgress();

    String getStringResource(int resId);

    void showError(String text);

    void showMessage(String message);

    void showContinueButton(KlarnaPaymentView view);
}
