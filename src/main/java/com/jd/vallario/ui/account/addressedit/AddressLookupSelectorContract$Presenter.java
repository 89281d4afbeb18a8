package com.jd.vallario.ui.account.addressedit;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter of the address lookup selector: start shows loading, loadAddresses the addresses found.
 */
public interface AddressLookupSelectorContract$Presenter extends BasePresenter {
    void loadAddresses();
}
