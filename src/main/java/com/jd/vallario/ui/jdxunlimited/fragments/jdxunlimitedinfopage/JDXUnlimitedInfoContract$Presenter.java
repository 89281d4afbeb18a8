/*
 * Declares the calls the info page view makes to its presenter: set the account, then fetch
 * content.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface JDXUnlimitedInfoContract$Presenter extends BasePresenter {

    void fetchInfo(ConnectivityChecker helper);

    void setAccountId(String accountId);
}
