/*
 * Actions that the purchase view sends to its presenter; refreshPurchaseState also returns whether
 * the customer may buy.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedPurchaseContract$Presenter extends BasePresenter {

    void checkEligibility(Context context);

    void logOut(Context context);

    void registerCustomer(Context context);

    boolean refreshPurchaseState(Context context);
}
