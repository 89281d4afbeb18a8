/*
 * Contract for the address manager screen. The presenter drives it to toggle loading, render the
 * address list or the initial state, and show messages looked up by numeric id.
 */
package com.jd.vallario.ui.account.addressmanager;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.model2.Address2;

public interface AddressManagerContract$View extends BaseView<AddressManagerContract$Presenter> {
    String getErrorMessage(int messageId);

    void onAddressChanged();

    void setLoading(boolean loading);

    void showAddresses(List<Address2> addresses);

    void showInitialState();

    void showMessage(String message, boolean isError);
}
