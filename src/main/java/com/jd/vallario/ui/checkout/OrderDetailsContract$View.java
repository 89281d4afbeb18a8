/*
 * Lists what the order details presenter can ask of its screen. This includes reading form input,
 * toggling sections and progress indicators, and showing addresses, countries, delivery options,
 * stores and payment methods. It also includes opening payment flows and navigation. Apart from
 * the String and int getters, every method returns void, and checkPaymentAppAvailable receives a
 * callback object.
 */
package com.jd.vallario.ui.checkout;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.jd.vallario.ui.BaseView;

import app.config.LoyaltyConfig;

import app.order.Cart2;
import app.order.PaymentMethod2;

import app.model2.Address2;
import app.model2.Customer2;
import app.model2.AddressSuggestion;

import java.util.List;
import java.util.Map;

import delivery.DeliveryOption;

import ideal.IdealIssuers;

import options.CipherSettings;

import payments.PaymentAction;

/**
 * Screen contract for order details, tied to its presenter type through BaseView. isDelivery
 * arguments choose the delivery side when true and the billing side when false.
 */
public interface OrderDetailsContract$View extends BaseView<OrderDetailsContract$Presenter> {
    /**
     * Returns void, so any answer has to travel through the isAppAvailable argument, a type nested
     * in OrderDetailsPresenter.
     */
    void checkPaymentAppAvailable(PaymentMethod paymentMethod, OrderDetailsPresenter.isAppAvailable isAppAvailable);

    void clearDeliveryGroups();

    void clearFields();

    void editBillingAddress(Address2 address);

    void editDeliveryAddress(Address2 address);

    void fillAddressForm(Address2 address);

    void focusCountrySpinner();

    String getAddress1Input();

    String getAddress2Input();

    /**
     * Unlike the other input getters, this one takes a country code argument.
     */
    String getCountyInput(String countryCode);

    String getCountyPlaceholder();

    String getFirstNameInput();

    String getLastNameInput();

    String getPostcodeInput();

    /**
     * Returns an int, unlike the other input getters, which return Strings.
     */
    int getSelectedPaymentIndex();

    String getStringResource(int id);

    String getTownInput();

    void goToStep(int step);

    void hideDeliveryMethods();

    void hideKeyboard();

    void hideRefreshing();

    void highlightDeliveryOption(int index);

    void navigateBack();

    void openAfterpay(String url, String scriptUrl, String countryCode, int paymentMethod);

    void openIdealRedirect(PaymentAction action);

    /**
     * Five Strings follow the int paymentMethod, and their order must match exactly: sessionId,
     * orderId, clientToken, paymentMethodCategory, publicKey.
     */
    void openPaymentScreen(int paymentMethod, String sessionId, String orderId, String clientToken, String paymentMethodCategory, String publicKey);

    void prepareStoreSelection();

    void refreshDeliveryOptions();

    void resetAddressSearch(boolean isDelivery);

    void resetPredictiveSearch();

    void setAddressActionsVisible(boolean visible);

    void setAddressFieldsVisible(boolean visible);

    void setBillingFormVisible(boolean visible);

    void setBillingHeaderVisible(boolean visible);

    void setBillingLookupVisible(boolean visible);

    void setBillingManualEntryVisible(boolean visible);

    void setBillingNameVisible(boolean visible);

    void setBillingSameAsDeliveryVisible(boolean visible);

    void setBillingSummaryVisible(boolean visible);

    void setCountryConfirmVisible(boolean visible);

    void setCountryPickerVisible(boolean visible);

    void setCountrySelectorVisible(boolean visible);

    void setDeliveryFormVisible(boolean visible);

    void setDeliveryLookupVisible(boolean visible);

    void setDeliveryOptionsVisible(boolean visible);

    void setDeliverySectionEnabled(boolean enabled);

    void setFirstNameInput(String firstName);

    void setLastNameInput(String lastName);

    void setPayButtonEnabled(boolean enabled);

    void setPaymentSectionEnabled(boolean enabled);

    void setPredictiveMode(boolean isDelivery);

    void setRefreshing(boolean visible);

    void setStoreListVisible(boolean visible);

    /**
     * Shows the saved delivery address; showSelectedAddress shows the billing one.
     */
    void showAddress(Address2 address);

    void showAddressForm(Address2 address, boolean isDelivery, String deliveryCountryCode, String billingCountryCode);

    void showAddressList(List<Address2> addresses, boolean isDelivery, boolean editable);

    /**
     * Carries three booleans, isDelivery, keepAddress and delivery, plus both country codes and
     * the country map, so argument order must be kept exactly.
     */
    void showAddressTooLong(boolean isDelivery, boolean keepAddress, String deliveryCountryCode, String billingCountryCode, boolean delivery, Map<String, String> countries);

    void showAddresses(List<Address2> addresses, boolean editable);

    void showBillingAddressChooser(boolean visible, boolean editable);

    /**
     * Has the same shape as showDeliveryCountries: a country code and a map from String to String.
     */
    void showBillingCountries(String countryCode, Map<String, String> countries);

    /**
     * Has the same signature as showDeliveryCountrySelection, including its own isDelivery flag.
     */
    void showBillingCountrySelection(String countryName, String countryCode, boolean isDelivery);

    /**
     * Same parameters as showDeliveryCountrySpinner: a visibility flag and an int index.
     */
    void showBillingCountrySpinner(boolean visible, int index);

    void showBillingPredictiveForm();

    void showBillingProgress(boolean visible);

    void showBillingSameAsDelivery();

    void showCounties(List<String> counties, boolean isDelivery);

    void showCountyInput(boolean isDelivery);

    void showCustomerDetails(Customer2 customer);

    void showCustomerReference(String customerReference);

    void showDeliveryAddressChooser(boolean visible, boolean editable);

    void showDeliveryCountries(String countryCode, Map<String, String> countries);

    void showDeliveryCountryPicker(Map<String, String> countries);

    void showDeliveryCountrySelection(String countryName, String countryCode, boolean isDelivery);

    void showDeliveryCountrySpinner(boolean visible, int index);

    void showDeliveryError(int errorCode);

    void showDeliveryGroupPicker();

    /**
     * The map has String keys and lists of CipherSettings as values, with a separate title String.
     */
    void showDeliveryGroups(Map<String, List<CipherSettings>> groups, String title);

    void showDeliveryMessages(List<String> messages);

    void showDeliveryMethodSelected();

    /**
     * After the option list come selectedCode, note and postcode, all Strings, in that order.
     */
    void showDeliveryOptions(List<DeliveryOption> options, String selectedCode, String note, String postcode);

    void showDeliveryPredictiveForm();

    void showDeliveryProgress(boolean visible);

    void showDeliveryUnavailable(String title);

    void showEmptyState();

    void showErrorMessage(String message, boolean isError);

    void showFieldValidationError(String field, String error, boolean isDelivery);

    void showIdealIssuers(IdealIssuers idealIssuers);

    void showLoading();

    void showLoyaltyMembership(String expiryDate, LoyaltyConfig loyaltyConfig);

    void showLoyaltySignUp(LoyaltyConfig loyaltyConfig);

    /**
     * Receives the whole filter, whose getSortedMessages gives the texts without duplicates and
     * ordered ignoring case. showDeliveryMessages takes a plain list of Strings instead.
     */
    void showMessageFilter(DeliveryMessageFilter deliveryMessageFilter);

    void showOrderComplete(String orderId, int paymentMethod);

    /**
     * Five Strings come in the order tax, deliveryName, deliveryPrice, total, subtotal, followed
     * by the cart.
     */
    void showOrderSummary(String tax, String deliveryName, String deliveryPrice, String total, String subtotal, Cart2 cart);

    void showPaymentError();

    void showPaymentFailed();

    /**
     * googlePayIndex is an int passed next to the list, and the two booleans follow the cart.
     */
    void showPaymentMethodList(List<PaymentMethod2> paymentMethods, int googlePayIndex, boolean giftCardPayment, Cart2 cart, boolean paymentServiceEnabled);

    void showPaymentMethods(List<PaymentMethod2> paymentMethods);

    void showPaymentOptions(Cart2 cart, List<DeliveryOption> options);

    void showPaymentProgress(boolean visible);

    void showPaymentSection();

    /**
     * Takes cart, customer, options, orderId and paymentType, in that order.
     */
    void showPaymentSummary(Cart2 cart, Customer2 customer, List<DeliveryOption> options, String orderId, String paymentType);

    void showPaypalProgress(boolean visible);

    void showPostcode(String postcode);

    void showPostcodeLookup();

    void showRefineSuggestions(AddressSuggestion suggestion);

    /**
     * guest is a boxed Boolean, so null is a third possible value.
     */
    void showSaveStatus(boolean success, String message, Boolean guest);

    void showSelectedAddress(Address2 address);

    void showSelectedStoreAddress(Address2 address);

    void showSelectedSuggestion(AddressSuggestion suggestion);

    void showSignIn();

    /**
     * Pairs an int step, of the kind goToStep takes, with a title String.
     */
    void showStepError(int step, String title);

    void showStoreLoading(boolean visible);

    void showStoreSearch();

    void showStores(String storeId);

    void showSummaryLoading(boolean visible);

    /**
     * Takes the method's name as a String together with the cart.
     */
    void trackPaymentMethodSelected(String paymentMethodName, Cart2 cart);
}
