package com.jd.vallario.ui.checkout.payment;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.checkout.PaymentRepository2;

import app.commerce.ConnectivityChecker;

/**
 * Checkout payment actions forwarded by the payment view; most take a Context from the caller
 * rather than holding one.
 */
public interface PaymentContract$Presenter extends BasePresenter {
    void loadPaymentMethods(Context context);
    void selectPaymentMethod(String methodId);
    void addCard(Context context, String cardNumber, String expiryDate, String cardHolderName);
    void loadSavedCards(Context context);
    /**
     * Parameter types are as declared: shippingAddress is an int and billingAddress a boolean.
     */
    void submitPayment(int shippingAddress, Context context, ConnectivityChecker connectivityChecker, boolean billingAddress);
    void loadBillingAddress(Context context);
    void applyVoucher(Context context, String code);
    void removeVoucher(Context context, String cardToken);
    void applyGiftCard(Context context,String code);
    void handlePaymentResult(Context context, PaymentRepository2.PaymentMethod2 result);
    void removeCard(Context context, String paymentToken);
    void validateCardNumber(String cardNumber);

    void updateCardDetails(Context context, String paymentToken);
}
