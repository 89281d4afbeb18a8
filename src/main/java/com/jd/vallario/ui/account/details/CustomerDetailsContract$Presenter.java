package com.jd.vallario.ui.account.details;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter of the customer details screen: shows, checks and saves the contact details, and asks
 * for a password reset e-mail.
 */
public interface CustomerDetailsContract$Presenter extends BasePresenter {
    void loadCustomerDetails(String customerId);

    void verifyPassword(String password);

    void saveCustomerDetails(Context context, String firstName, String lastName, String telephone);

    void refresh(String customerId);
}
