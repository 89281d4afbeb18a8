/*
 * Display states for the address lookup selector: loading, no results, or a list of addresses to
 * choose from.
 */
package com.jd.vallario.ui.account.addressedit;

import com.jd.vallario.ui.BaseView;

import app.model2.Address2;

import java.util.List;

// View for the address lookup selector
public interface AddressLookupSelectorContract$View extends BaseView<AddressLookupSelectorContract$Presenter>
{
    void showLoading();
    void showNoResults();
    void showResults(List<Address2> addresses);
}
