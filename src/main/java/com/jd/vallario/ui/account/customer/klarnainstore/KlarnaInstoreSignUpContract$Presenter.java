/*
 * Presenter for sign-up: signUp receives a Context and two string values, in that order.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface KlarnaInstoreSignUpContract$Presenter extends BasePresenter {
    void signUp(Context context, String firstValue, String secondValue);
}
