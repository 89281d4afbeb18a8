/*
 * The calls a registration screen makes into its presenter: account creation, the three ways of
 * entering an address, and the date of birth, gender and country choices the form reports.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import com.jd.vallario.ui.BasePresenter;

import app.model2.Address2;

/**
 * What the loyalty registration form asks of its presenter.
 */
public interface JDXUnlimitedRegisterContract$Presenter extends BasePresenter {
    void createAccount();

    void lookupPostcode();

    void onManualAddressEntry();

    boolean hasPredictiveAddress();

    void setDateOfBirth(String dateOfBirth);

    void setGender(String gender);

    void onCountrySelected(int position);

    void onAddressSelected(Address2 address, int index);

    void restoreCountryPosition(int index);
}
