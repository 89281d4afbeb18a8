package com.jd.vallario.ui.account.customer;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter of the account screen. The screen holds the concrete presenter and calls it directly.
 */
public interface CustomerAccountContract$Presenter extends BasePresenter {
}
