/*
 * Declares the calls a payment screen's presenter answers: loading and selecting payment methods,
 * adding, listing and removing cards, applying vouchers and gift cards, submitting payment, and
 * finishing redirect or token flows.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.checkout.PaymentRepository2;

import app.commerce.ConnectivityChecker;

/**
 * Every call except setRedirectUrl and openUrl takes a Context from the caller.
 */
public interface PaymentContract$Presenter extends BasePresenter {
    void loadPaymentMethods(Context context);
    void selectPaymentMethod(Context context, PaymentRepository2.PaymentMethod2 paymentMethod);
    void addCard(Context context, String cardNumber, String expiryDate, String cardHolderName);
    void loadSavedCards(Context context);
    void submitPayment(int shippingAddress, Context context, ConnectivityChecker connectivityChecker, boolean billingAddress);
    void applyVoucher(Context context, String code);
    void removeVoucher(Context context, String cardToken);
    void applyGiftCard(Context context,String code);
    void setRedirectUrl(String url);

    void checkPaymentStatus(Context context);

    void completeRelyPayment(Context context);

    void completeTokenPayment(Context context, String token);

    void openUrl(String url);
    void removeCard(Context context, String paymentToken);

}
