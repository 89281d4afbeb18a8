/*
 * Lists what the create-account presenter can ask its screen to do. This covers toggling enabled,
 * loading and progress states, setting or showing single form controls, rendering customer,
 * address and account data, reporting field and form errors, and moving on by finishing the screen
 * or going to login. Text comes from the view, by resource id in getErrorText and by error code
 * plus password configuration in getPasswordValidationError. It extends BaseView, typed on the
 * matching presenter contract.
 */
package com.jd.vallario.ui.account.createaccount;

import android.content.Context;

import com.vallario.domain.entities.config.password.PasswordConfig;
import com.jd.vallario.ui.BaseView;

import java.util.List;
import java.util.Map;

import app.model2.Address2;
import app.model2.Country2;
import app.model2.Customer2;
import app.model2.AddressSuggestion;

public interface CreateAccountContract$View extends BaseView<CreateAccountContract$Presenter> {
    void clearCountryField();

    void clearErrors();

    void finishScreen();

    Context getContext();

    String getCountySpinnerPrompt();

    String getErrorText(int resId);

    /**
     * Builds the password error text from a numeric code and the given PasswordConfig, so the
     * wording can depend on the configured password rules.
     */
    String getPasswordValidationError(int errorCode, PasswordConfig pc);

    void hideKeyboard();

    void hideProgress();

    void navigateToLogin();

    void onCustomerLoaded(AddressSuggestion addressSuggestions, boolean guestCheckout, String title, String shippingAddress);

    void onDeliveryCustomerLoaded(AddressSuggestion addressSuggestions, boolean guestCheckout, String title, String shippingAddress);

    void resetForm();

    void resetPasswordFields();

    void setDobVisible(boolean visible);

    void setFieldsEnabled(boolean enabled);

    void setFormEnabled(boolean enabled);

    void setNewsletterChecked(boolean checked);

    void setOptInVisible(boolean visible);

    void setPasswordVisible(boolean visible);

    void setPhoneOptInChecked(boolean checked);

    void setPhoneRequired(boolean required);

    void setPrivacyChecked(boolean checked);

    void setSaveButtonEnabled(boolean enabled);

    void setSubmitEnabled(boolean enabled);

    void setSubmitLoading(boolean loading);

    void setSubscribeChecked(boolean checked);

    void setTermsChecked(boolean checked);

    void showAccount(Customer2 customer);

    void showAddress(Address2 address);

    void showAddressDetails(Address2 address);

    void showAddressSelection(Address2 address);

    void showBillingAddress(Address2 address);

    void showDatePicker();

    void showDuplicateEmail(String email, String title);

    void showEmailError(String title);

    void showFieldError(String billingAddress, String title, boolean email);

    /**
     * Takes the same arguments as showValidationErrors: a field-to-message map, the country list,
     * a captcha error text and an int.
     */
    void showFormErrors(Map<String, String> map, List<Country2> countries, String captchaError, int accountNumberHelp);

    void showInitialState();

    void showLoading(boolean loading);

    void showMessage(String message, boolean showCountrySelector);

    void showNameAndEmail(String title, String shippingAddress, boolean givenNames);

    void showPasswordError(String title);

    void showPhoneError(String title);

    void showRegistrationSuccess();

    void showSignUpSuccess();

    void showSuccessDialog();

    void showSuggestions(List<String> addresses);

    void showTitles(List<String> appliedPromos);

    void showValidationErrors(Map<String, String> map, List<Country2> countries, String captchaError, int accountNumberHelp);
}
