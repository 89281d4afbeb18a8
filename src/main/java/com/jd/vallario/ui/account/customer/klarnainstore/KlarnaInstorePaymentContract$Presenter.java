/*
 * Presenter for the payment screen: it extends BasePresenter and takes each KlarnaEvent with a
 * Context through onKlarnaEvent.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface KlarnaInstorePaymentContract$Presenter extends BasePresenter {
    void onKlarnaEvent(Context context, KlarnaEvent klarnaEvent);
}
