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

import results.CartSummary;

import options.CheckoutOption;

import payment.IdealIssuers;

import delivery.DeliveryMethod;

/**
 * Screen contract for order details, tied to its presenter type through BaseView.
 */
public interface OrderDetailsContract$View extends BaseView<OrderDetailsContract$Presenter> {
    void clearErrorMessage();

    void finishScreen();

    String getAddressNickname();

    String getCurrencyCode();

    String getEmailAddress();

    String getFirstName();

    String getPhoneNumber();

    String getPostcode();

    int getSelectedTab();

    String getVoucherCode();

    void hideDeliveryMessage();

    void hideDialog();

    void hideRefreshing();

    void hideSummary();

    void navigateBack();

    void setButtonsEnabled(boolean enabled);

    void setCardDetails(String cardNumber, String expiry, boolean valid);

    void setCartCount(int count);

    void setCheckoutEnabled(boolean enabled);

    void setDeliveryEnabled(boolean enabled);

    void setEditMode(boolean editMode);

    void setFieldEnabled(String field, boolean enabled);

    void setFormEnabled(boolean enabled);

    void setGiftWrapVisible(boolean visible);

    void setHasDeliveryMessage(boolean hasMessage);

    void setMarketingOptIn(boolean optIn);

    void setNewsletterChecked(boolean checked);

    void setOptionsEnabled(boolean deliveryEnabled, boolean paymentEnabled);

    void setPaymentSectionVisible(boolean visible);

    void setSaveCardChecked(boolean checked);

    void setSubmitEnabled(boolean enabled);

    void setSwipeEnabled(boolean enabled);

    void setVoucherEnabled(boolean enabled);

    void setWaitingVisible(boolean visible);

    void showAddAddressForm();

    void showAddress(Address2 address);

    void showAddressDetails(AddressSuggestion suggestion);

    void showAddressList(List<Address2> addresses, boolean editable, boolean showAdd);

    void showAddresses(List<Address2> addresses, boolean editable);

    void showAddressWarning(Address2 address, boolean isBilling, String title, String message);

    void showBillingSummary(LoyaltyConfig loyaltyConfig);

    void showBillingAddress(String address, LoyaltyConfig loyaltyConfig);

    void showCardType(String cardType);

    void showCartItems(CartSummary cartSummary);

    void showCheckoutSteps(List<PaymentMethod2> paymentMethods, int position, boolean enabled, Cart2 cart, boolean refresh);

    void showCouponError(String message);

    void showDeliveryGroup(List<CheckoutOption> options, String title, String subtitle, String message);

    void showDeliveryMessage(String title, String message, String action, int type);

    void showDeliveryMethods(Map<String, List<DeliveryMethod>> deliveryMethods, String selectedId);

    void showEditFailed();

    void showEmptyState();

    void showError(String message, Map<String, String> errors);

    void showFieldError(String field, int messageId);

    void showFieldErrors(Map<String, String> errors);

    void showItemCount(int count);

    void showLineError(String message);

    void showLoading();

    void showLoadingFailed();

    void showLocalizedMessages(List<String> messages, boolean visible);

    void showMessage(String message);

    /**
     * The filter passed here is live: its refreshItems clears and replaces the sorted list, so a
     * list from getSortedMessages() holds only until the next refresh.
     */
    void showMessageFilter(DeliveryMessageFilter deliveryMessageFilter);

    void showNoNetwork();

    void showNoStock();

    void showOrderConfirmation(int status, String orderId, String email, String total, String date, String message);

    void showOrderSummary(boolean showDelivery, boolean showPayment, String title, String total, boolean showVoucher, Map<String, String> values);

    void showPaymentDetails(Customer2 customer);

    /**
     * isAppAvailable is nested in OrderDetailsPresenter, so this contract depends on that class.
     */
    void showPaymentMethod(PaymentMethod paymentMethod, OrderDetailsPresenter.isAppAvailable isAppAvailable);

    void showPaymentOptions(Cart2 cart, List<CheckoutOption> options);

    void showPaymentResult(IdealIssuers idealIssuers);

    void showPaymentSummary(Cart2 cart, Customer2 customer, List<CheckoutOption> options, String title, String total);

    void showPickupDetails(String name, String address, String postcode, String openingHours, String phone, Cart2 cart);

    void showPostcodeHint();

    void showRemoveConfirmation();

    void showRetry();

    void showSelectedAddress(Address2 address);

    void showSelectedPickup(Address2 address);

    void showSignIn();

    void showSnackbar(String message);

    /**
     * retry is a boxed Boolean, so null is a third possible value; unboxing it without a check
     * throws NullPointerException.
     */
    void showStatus(boolean success, String message, Boolean retry);

    void showStepError(int step, String message);

    void showSuggestion(String title, String message, boolean visible);

    void showTimeSlot(String date, String time, boolean visible);

    void showTitle(String title);

    void showValidationErrors(String message, Map<String, String> errors);

    void showVoucherField(boolean visible);

    void hideKeyboard();

    void showStoreAddress(Address2 address);

    void setProgressVisible(boolean visible);

    void setPaymentVisible(boolean visible);

    void showPointsVisible(boolean visible, int points);

    void showEditAddress(Address2 address);

    void setLoyaltyVisible(boolean visible);

    void setBillingFormVisible(boolean visible);

    void setDeliveryOptionsVisible(boolean visible);

    void setCollectionVisible(boolean visible);

    void setAddressFormVisible(boolean visible);

    void setPredictiveSearchVisible(boolean visible);

    void setStoreSelectorVisible(boolean visible);

    void setGuestCheckout(boolean guest);

    void setTermsAccepted(boolean accepted);

    void setPayPalVisible(boolean visible);

    void setGooglePayVisible(boolean visible);

    void showPaymentError();

    void showSessionExpired();

    void showDeliveryUnavailable();

    void showStoreSelector();

    void scrollToSection(int section);

    void showPredictedAddress(AddressSuggestion suggestion);

    void showCartMessage(String message, Cart2 cart);

    String getMessageText(int messageId);

    String getFieldValue(String field);

    void setPaymentButtonsVisible(boolean primaryVisible, boolean secondaryVisible);

    void showPaymentMethods(List<PaymentMethod2> paymentMethods);

    void showLoyaltyPoints(boolean visible, int points);

    void showDeliveryMessages(List<String> messages);
}
