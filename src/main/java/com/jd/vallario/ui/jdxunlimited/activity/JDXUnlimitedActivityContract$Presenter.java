/*
 * Presenter contract for choosing the membership screen to show for a customer.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedActivityContract$Presenter extends BasePresenter {
    void loadScreen(Context context, boolean showRegistration);
}
