/*
 * Declares the actions the order details screen asks of its presenter, on top of BasePresenter.
 * These cover address entry and postcode lookup, billing and delivery countries, delivery options
 * and stores, payment methods, and placing the order. Many methods take an Android Context, and
 * several take a ConnectivityChecker alongside their data. Results from these calls reach the
 * screen through OrderDetailsContract$View.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import com.jd.vallario.ui.BasePresenter;

import app.faq.callback.ResultCallback;

import app.order.PaymentMethod2;

import java.util.List;

import idealinit.IdealInitResponse;

import app.model2.AddressSuggestion;
import app.model2.Address2;

import app.commerce.ConnectivityChecker;

import delivery.DeliveryOption;

public interface OrderDetailsContract$Presenter extends BasePresenter {
    /**
     * Three Strings and an int are passed by position, so error, reference and type must not be
     * swapped at call sites.
     */
    void onPaymentResult(String error, String reference, int method, String type);

    void selectBillingCountry(Context context);

    void onAddressSuggestionSelected(AddressSuggestion suggestion);

    String getDeliveryMethodDescription();

    void selectDeliveryCountry(Context context);

    /**
     * Has the same parameters as selectDeliveryOption, except that Context and deliveryOption swap
     * places and a trailing postcode is added.
     */
    void checkDeliveryOptionAvailability(DeliveryOption deliveryOption, Context context, int index, String note, DeliveryOption option, String postcode);

    String getDeliveryCountryCode();

    void onDeliveryCountrySelected(int position);

    void setBillingSameAsDelivery(Context context, boolean sameAsDelivery);

    void validatePostcode(Context context, String postcode);

    /**
     * After the Context come two Strings, a DeliveryOption and a country code String. Keep the two
     * leading Strings in order.
     */
    void submitAddress(Context context, String error, String field, DeliveryOption option, String countryCode);

    void initDeliveryMessages();

    void continueWithAddress(Context context, DeliveryOption option);

    void refineAddressSuggestion(ConnectivityChecker checker, AddressSuggestion suggestion);

    void loadLoyaltyMembership();

    void loadOrderSummary(Context context);

    void filterPaymentMethods(Context context, List<PaymentMethod2> methods);

    void onAddNewAddress(Context context);

    void lookupPostcode(ConnectivityChecker checker, String postcode, boolean delivery);

    /**
     * Turns a country code into an int index, the same kind of int that onDeliveryCountrySelected
     * and onBillingCountrySelected receive.
     */
    int getDeliveryCountryIndex(String countryCode);

    void initDeliveryCountrySpinner();

    void showBillingAddressForm();

    /**
     * Returns nothing, so the iDEAL start outcome arrives later through the
     * ResultCallback<IdealInitResponse>.
     */
    void startIdealPayment(Context context, ConnectivityChecker checker, String issuerId, String returnUrl, ResultCallback<IdealInitResponse> callback);

    void showBillingAddresses();

    void onBillingCountrySelected(Context context, int position);

    void loadDeliveryOptions(Context context);

    String getDeliveryMethodName();

    void confirmHostedPayment(String reference, Context context, ConnectivityChecker checker);

    void showAddressForm(Address2 address, ConnectivityChecker checker);

    void searchStores(ConnectivityChecker checker, String countryCode);

    void editAddress(Address2 address);

    void completePaypalPayment(Context context);

    void chooseAddress(Context context, List<Address2> addresses, boolean editable);

    void onAddressChosen(Context context, Address2 address, int position, boolean edit, DeliveryOption option);

    /**
     * The only action that returns a boolean. It takes the payment method list and an int index.
     */
    boolean selectPaymentComponent(List<PaymentMethod2> methods, int index);

    void onStoreCountrySelected(Context context, int position);

    void showDeliveryAddresses(Context context);

    void useDeliveryAddressForBilling();

    void enterAddressManually();

    void applyDeliveryOption(Context context, DeliveryOption option);

    String getDeliveryNote();

    String getDeliveryMethodId();

    void selectDeliveryOption(Context context, DeliveryOption deliveryOption, int index, String note, DeliveryOption option);

    void placeOrder(Context context, List<PaymentMethod2> methods, DeliveryOption option);

    void selectStore(Context context, String storeCode, String storeName);

    /**
     * Receives an Android Bundle, the container used for saved instance state.
     */
    void restoreInstanceState(Context context, Bundle bundle);

    void trackAddressStep();

    List<PaymentMethod2> getPaymentMethods();

    void loadBillingCountries(Context context);

    /**
     * getPaymentOption and setPaymentOption both use DeliveryOption, the same type that
     * getDeliveryOptions lists.
     */
    DeliveryOption getPaymentOption();

    void loadDeliveryCountries(Context context);

    List<DeliveryOption> getDeliveryOptions();

    int getPaymentMethod();

    void refreshAddressForm(Context context);

    void setCountryChanged(boolean changed);

    void setPaymentOption(DeliveryOption option);
}
