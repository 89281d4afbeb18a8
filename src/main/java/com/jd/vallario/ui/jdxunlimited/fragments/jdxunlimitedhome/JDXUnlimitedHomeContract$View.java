/*
 * Screen operations the presenter drives: opening the login, registration, purchase or enrolled
 * screens, and toggling the loading state.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedHomeContract$View extends BaseView<JDXUnlimitedHomeContract$Presenter> {

    void showLoginScreen();

    void showRegisterScreen();

    void showPurchaseScreen();

    void setLoading(boolean loading);
    void showEnrolledScreen();
}
