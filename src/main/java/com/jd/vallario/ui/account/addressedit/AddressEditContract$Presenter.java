/*
 * Presenter side of the address edit screen. The view hands it form state and raw field values. It
 * loads the form, saves an address, resolves a picked predictive suggestion, switches country and
 * loads the first data, then reports back through the view contract.
 */
package com.jd.vallario.ui.account.addressedit;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import app.model2.AddressSuggestion;
import app.model2.Customer2;

public interface AddressEditContract$Presenter extends BasePresenter {

    void loadForm(boolean predictiveAddressAvailable, boolean showingEditAddressForm, AddressSuggestion selectedAddress, String countryCode, String predictiveAddressesCountryFullName, RequestContext requestContext);

    void saveAddress(ConnectivityChecker requestContext, String address1, String address2, String town, String county, String postcode, String countryCode, boolean makePrimary, boolean clearCounty, boolean updateLocalCountyOnFetch, Customer2 customer, Context context, String countryName);

    /**
     * The fragment passes the AppConfig2 locale as the country name and the picked suggestion's
     * ID.
     */
    void selectPredictive(ConnectivityChecker requestContext, String predictiveAddressesCountryFullName, String predictiveAddressId);

    void changeCountry(String predictiveAddressesCountryFullName, String predictiveAddressesCountryShorthand);

    void initData(ConnectivityChecker requestContext);
}
