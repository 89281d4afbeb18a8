/*
 * Declares the single action the login view forwards to its presenter: a login attempt.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedLoginContract$Presenter extends BasePresenter {

    void onLoginClicked(Context context);

}
