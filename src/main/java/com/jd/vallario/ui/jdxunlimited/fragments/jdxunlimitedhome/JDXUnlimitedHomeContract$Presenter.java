/*
 * Actions the home screen hands to its presenter: login and create-account taps, loading the
 * signed-in customer, and routing by customer.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.model2.Customer2;

public interface JDXUnlimitedHomeContract$Presenter extends BasePresenter {
    void onLoginClicked();

    void onCreateAccountClicked();

    void loadProducts(Context context);

    void routeByCustomerState(Customer2 customer);

}
