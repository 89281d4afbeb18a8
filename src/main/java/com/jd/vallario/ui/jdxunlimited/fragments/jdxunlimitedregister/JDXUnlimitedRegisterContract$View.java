/*
 * The registration screen's half of the contract, tied to JDXUnlimitedRegisterContract$Presenter
 * through BaseView. The void methods are the presenter's commands to the form: fill a field, show
 * or clear one field's error, lock a choice, or switch between address modes. The methods
 * returning String, Context or AddressSuggestion let the presenter read the form's current state
 * back.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import java.util.List;
import java.util.Map;

import app.model2.Address2;
import app.model2.AddressSuggestion;
import app.model2.Customer2;

/**
 * The loyalty registration form as its presenter drives it: the customer's details, the address (postcode
 * lookup, predictive search or manual entry), field errors and the outcome.
 */
public interface JDXUnlimitedRegisterContract$View extends BaseView<JDXUnlimitedRegisterContract$Presenter> {
    void showInvalidPostcodeError();

    /**
     * Takes an isError flag as showSnackbar does; this one takes a resource id where showSnackbar
     * takes ready text.
     */
    void showMessageResource(int id, boolean isError);

    void openPurchaseScreen();

    void showAddressForm(Address2 address);

    void showInvalidPhoneError();

    void showAddressReadOnly(Address2 address);

    void setDateOfBirthLocked(String date);

    void showFirstNameError();

    void showEmailError();

    void fillPhoneNumber(String phoneNumber);

    void clearPhoneError();

    void setFemaleSelectedLocked();

    void showInvalidDobError();

    void showLastNameError();

    void showTownMissingError();

    void clearEmailError();

    void clearGenderSelection();

    void fillLastName(String lastName);

    void clearFirstNameError();

    void showPasswordMismatchError();

    void showSnackbar(String message, boolean isError);

    void showAddressOptions(List<Address2> addressOptions);

    void showCountryOptions(int position, Map<String, String> countries);

    void clearDobError();

    void resetPredictiveSearch();

    void setMaleSelectedLocked();

    /**
     * Carries the same boolean that JDXActivityListener.onLoginResponse takes.
     */
    void notifyActivityListener(boolean loginResponse);

    void showAddressLine1MissingError();

    void clearAddressFields();

    void fillFirstName(String firstName);

    void fillEmail(String email);

    void showCountyMissingError();

    void showManualAddressEntry();

    void fillAddressFromPredictive();

    void showUnderageError();

    void clearLastNameError();

    /**
     * Pairs with getSelectedPredictiveItem, which returns the same AddressSuggestion type to the
     * presenter.
     */
    void setSelectedPredictiveItem(AddressSuggestion selected);

    String getPhoneNumber();

    void handleEvent(Customer2 customer);

    void hidePasswordLayout();

    void hideKeyboard();

    String getCounty();

    void setUpdateAccountButton();

    void setAddressSpinnerVisible(boolean visible);

    String getLastName();

    String getAddressLine2();

    String getPassword();

    String getFirstName();

    String getPostcode();

    String getAddressLine1();

    /**
     * Lets the presenter turn resource ids into text without holding a Context of its own.
     */
    String getStringResource(int id);

    void setManualButtonVisible(boolean visible);

    AddressSuggestion getSelectedPredictiveItem();

    String getBillingPostcode();

    String getTown();

    /**
     * Declared beside getContext below; in a Fragment implementing this interface, Fragment's own
     * public getContext already satisfies that one.
     */
    Context getViewContext();

    void disableCountrySpinner();

    void setProgressVisible(boolean visible);

    void showPostcodeLookup();

    String getEmail();

    String getPasswordConfirmation();

    /** The text for an error code of the registration calls. */
    String getErrorMessage(int errorCode);

    void setAddressFormVisible(boolean visible);

    /** A saved profile's name, e-mail address and date of birth are not edited here. */
    void lockPersonalDetails();

    Context getContext();
}
