/*
 * Operations the address edit presenter drives on its screen. They fill, clear and reset the
 * address fields, toggle the predictive, county and country widgets, show errors, toasts and
 * loading state, and navigate back.
 */
package com.jd.vallario.ui.account.addressedit;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.model2.AddressSuggestion;
import app.model2.CountryList2;

public interface AddressEditContract$View extends BaseView<AddressEditContract$Presenter> {

    void fillAddress(AddressSuggestion address);

    void showPredictiveResults();

    void showSaveError(int errorCode, String errorMessage);

    void showCounties(List<String> countyList);

    void hideCounties();

    String getCountyHint();

    void setPredictiveVisible(boolean predictiveVisible);

    void resetForm();

    void clearFields();

    void showError(int errorCode);

    /**
     * In the fragment, code 2 resolves through a message resource id and every other code through
     * message text.
     */
    String getErrorMessage(int errorCode);

    void showCountries(CountryList2 countryList);

    void showToast(String toastMessage);

    void setAccountLoading(boolean loading);

    void setSelectedPredictive(AddressSuggestion selectedAddress);

    void goBack();

    void initLocale();

    void refreshForm();

    void setCountyVisible(boolean visible);

    void bindViews();

    void hideKeyboard();
}
