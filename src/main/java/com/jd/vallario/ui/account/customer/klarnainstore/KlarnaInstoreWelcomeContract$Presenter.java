/*
 * Presenter for the welcome screen; start takes a Context.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface KlarnaInstoreWelcomeContract$Presenter extends BasePresenter {
    void start(Context context);
}
