/*
 * Declares what the login presenter needs from its view: reading the email and password fields,
 * showing loading, messages and dismissal, looking up strings, and reporting login results to the
 * host and to analytics.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import com.jd.vallario.ui.BaseView;

import app.model2.Customer2;

public interface JDXUnlimitedLoginContract$View extends BaseView<JDXUnlimitedLoginContract$Presenter> {

    void setLoadingVisible(boolean isShow);

    void setLoginButtonVisible(boolean isShow);

    void hideKeyboard();

    void dismissView();

    void showSnackbar(String message, boolean dismiss);

    void onLoginSuccess(Customer2 customer2);

    void trackLoginResult(boolean isSuccess, String message, String customerId, String email);

    String getPassword();

    String getEmail();

    String getString5(int resId);

    String getErrorMessage(int resId);

    void showToast(String message);
}
