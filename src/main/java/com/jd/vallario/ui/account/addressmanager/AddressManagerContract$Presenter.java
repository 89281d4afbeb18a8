package com.jd.vallario.ui.account.addressmanager;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.model2.Address2;

/**
 * Presenter of the address book: the customer's addresses, setting one primary and deleting one.
 */
public interface AddressManagerContract$Presenter extends BasePresenter {
    void saveAddress(Address2 address, Context context);

    void deleteAddress(Context context, Address2 address);

    void loadAddresses(String customerId);

    void showAddressesFor(String addressId);
}
