/*
 * View contract through which the presenter toggles loading and swaps in one of four membership
 * fragments.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedActivityContract$View extends BaseView<JDXUnlimitedActivityContract$Presenter> {
    void setLoading(boolean show);

    void showEnrolledFragment();

    void showHomeFragment();

    void showPurchaseFragment();

    void showRegisterFragment();
}
