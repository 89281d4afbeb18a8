package com.jd.vallario.ui.account.login;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter of the login screen. The screen holds the concrete presenter and calls it directly.
 */
public interface CustomerLoginContract$Presenter extends BasePresenter {
}
