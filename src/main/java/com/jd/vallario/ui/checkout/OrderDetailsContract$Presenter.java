package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import com.jd.vallario.ui.BasePresenter;

import app.faq.callback.ResultCallback;

import app.order.PaymentMethod2;

import java.util.List;

import results.AddressValidationResult;

import options.CheckoutOption;

import app.model2.AddressSuggestion;
import app.model2.Address2;

import app.commerce.ConnectivityChecker;

import delivery.DeliveryOption;

/**
 * Checkout actions behind the order details screen; most calls take a Context per call instead of
 * the presenter holding one.
 */
public interface OrderDetailsContract$Presenter extends BasePresenter {
    void addAddress(Context context, String addressId, String nickname, DeliveryOption deliveryOption, String email);

    void addDeliveryAddress(Context context, CheckoutOption checkoutOption, int position, String addressId, DeliveryOption deliveryOption);

    void applyDeliveryOption(Context context, DeliveryOption deliveryOption);

    void applyDiscountCode(ConnectivityChecker connectivityChecker, String code);

    void applyVoucher(Context context, String voucherCode);

    void changeAddress(Context context, Address2 address, int position, boolean isBilling, DeliveryOption deliveryOption);

    void clearBasket();

    void clearErrors();

    void clearSubscriptions();

    void fetchCart(Context context);

    List<CheckoutOption> getAddresses();

    String getCountryCode();

    String getEmail();

    DeliveryOption getSelectedDelivery();

    String getSelectedAddressId();

    int getStoreIndex(String storeId);

    boolean isItemAvailable(List<PaymentMethod2> paymentMethods, int position);

    void loadPaymentMethods(Context context);

    void placeOrder(CheckoutOption checkoutOption, Context context, int position, String reference, DeliveryOption deliveryOption, String email);

    void reloadDetails(Context context);

    void selectAddress(AddressSuggestion suggestion);

    void selectCollectionPoint(String storeId, Context context, ConnectivityChecker connectivityChecker);

    void selectDeliveryOption(int position);

    void setBillingAddress(ConnectivityChecker connectivityChecker, String addressId, boolean sameAsDelivery);

    void setDeliveryOption(DeliveryOption deliveryOption);

    void showDeliveryOptions(Context context, List<PaymentMethod2> paymentMethods);

    void startPayment(Context context, DeliveryOption deliveryOption);

    void submitOrder(Context context);

    void toggleGiftCard(Context context, boolean enabled);

    /**
     * The validation result arrives through the callback, not as a return value.
     */
    void validateAddress(Context context, ConnectivityChecker connectivityChecker, String postcode, String houseNumber, ResultCallback<AddressValidationResult> callback);

    void updateCustomerDetails(String firstName, String lastName, int titleIndex, String phone);

    void loadCustomer(Context context);

    void loadAddresses(Context context);

    void cancelPayment();

    void removeVoucher();

    void refreshBasket();

    void resetDeliveryOption();

    void stopUpdates();

    void loadDeliveryOptions(Context context);

    void refreshCheckout(Context context);

    void startCheckout(Context context);

    void loadStores(Context context);

    String getCurrencyCode();

    String getVoucherCode();

    List<PaymentMethod2> getPaymentMethods();

    void selectPredictedAddress(ConnectivityChecker connectivityChecker, AddressSuggestion suggestion);

    int getSelectedDeliveryIndex();

    void selectStore(Context context, int position);

    void selectPaymentMethod(Context context, int position);

    void saveAddress(Address2 address, ConnectivityChecker connectivityChecker);

    void setMarketingOptIn(boolean optIn);

    void setSelectedAddress(Address2 address);

    void setAddresses(Context context, List<Address2> addresses, boolean refresh);

    void processPayment(Context context, List<PaymentMethod2> paymentMethods, DeliveryOption deliveryOption);

    void lookupAddress(Context context, String postcode, String houseNumber);

    void handlePaymentResult(Context context, Bundle bundle);
}
