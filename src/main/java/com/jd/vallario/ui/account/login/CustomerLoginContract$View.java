/*
 * Declares what the login and registration screen offers its presenter. Getters read the entered
 * email, passwords, names, phone, address, title and checkbox states. Other methods show errors,
 * messages, progress, prefilled contact and address fields, and navigate to home or registration.
 * Setting the presenter comes from BaseView.
 */
package com.jd.vallario.ui.account.login;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import app.model2.Customer2;

public interface CustomerLoginContract$View extends BaseView<CustomerLoginContract$Presenter> {

    boolean isRememberMeChecked();

    boolean isTermsAccepted();

    String getEmail();

    String getConfirmPassword();

    String getPassword();

    String getFirstName();

    String getLastName();

    String getTelephone();

    String getTitle2();

    String getAddress();

    String getMobile();

    void showEmailSuggestion(String suggestion);

    void showEmailError(String error);

    void showPasswordError(String error);

    void showNameFields(String firstName, String lastName);

    void navigateToHome();

    void navigateToRegister();

    void showCustomerDetails(Context context, Customer2 customer2);

    void showMessage(String message, boolean semanticWarningColor);

    void clearPasswordField();

    /**
     * Reports a login outcome in one call, combining the loading flag, the text to show and
     * whether it counts as an error.
     */
    void showLoginResult(boolean isLoading, String message, boolean isError);

    void hideProgress();

    void setProgressVisible(boolean visible);

    void fillContactFields(String firstName, String lastName, String mobile, String telephone, String address);

    void fillAddressFields(String address1, String address2, String city, String postcode);

    /**
     * Takes the four address values plus a flag that selects the registration variant, unlike
     * fillAddressFields, which takes the values alone.
     */
    void showAddressFields(boolean isAusOLRegistration, String address1, String address2, String city, String postcode);

    String getString3(int resId);

    void setRememberMeVisible(boolean visible);
}
