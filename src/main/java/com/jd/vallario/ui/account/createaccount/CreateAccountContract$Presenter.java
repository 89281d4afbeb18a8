package com.jd.vallario.ui.account.createaccount;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter of the create-account screen. The screen holds the concrete presenter and calls it directly.
 */
public interface CreateAccountContract$Presenter extends BasePresenter {
}
