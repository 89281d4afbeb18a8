/*
 * Declares the customer operations: account lookup and creation, updates, password reset, stored
 * cards, newsletter, preferences, loyalty, Klarna in-store and Nike linking. Each method is in
 * Kotlin suspend form, taking a Continuation last and returning Object, and wraps its outcome in a
 * Result.
 */
package com.vallario.data.repositories.customer;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload;
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import com.vallario.domain.entities.customer.PaymentCards;
import com.vallario.domain.entities.customer.ResetPasswordResult;
import com.vallario.domain.entities.customer.preferences.CustomerPreferences;
import com.vallario.domain.entities.customer.preferences.CustomerPreferencesItem;

import kotlin.coroutines.Continuation;

public interface CustomerDataSource {
    Object getCustomerDetails(String email, Continuation<? super Result<Customer>> customerContinuation);

    Object createCustomer(Customer customer, Continuation<? super Result<Customer>> customerContinuation);

    Object updateCustomerDetails(Customer customer, Continuation<? super Result<Customer>> customerContinuation);

    /**
     * Deleting a card yields PaymentCards rather than a confirmation flag.
     */
    Object deleteStoredCard(String customerID, String cardId, Continuation<? super Result<PaymentCards>> paymentCardsContinuation);

    Object resetPassword(String email, Continuation<? super Result<ResetPasswordResult>> resetPasswordResultContinuation);

    /**
     * displayAdyenCards is a caller-chosen switch; how it changes the returned cards is decided by
     * the implementation.
     */
    Object getStoredPaymentCard(String customerID, boolean displayAdyenCards, Continuation<? super Result<PaymentCards>> paymentCardsContinuation);

    /**
     * Result<Void> carries no value, so callers can only tell success from failure.
     */
    Object subscribeNewsLetter(NewsLetterSubscriptionBody newsLetterSubscriptionBody, Continuation<? super Result<Void>> voidContinuation);

    Object getCustomerPreferences(String customerID, Continuation<? super Result<CustomerPreferences>> customerPreferencesContinuation);

    /**
     * Three String IDs in a row, so swapping customerID, transactionId and id still compiles; keep
     * the order.
     */
    Object createOrUpdateCustomerPreferencesForPayment(String customerID, String transactionId, String id, Continuation<? super Result<CustomerPreferencesItem>> customerPreferencesItemContinuation);

    /**
     * Takes only a store number and no customer ID parameter.
     */
    Object activateLoyalty(String storeNumber, Continuation<? super Result<Customer>> customerContinuation);

    Object getKlarnaInstoreToken(String customerId, Continuation<? super Result<KlarnaInstoreToken>> klarnaInstoreTokenContinuation);
    Object subscribeKlarnaInstore(String customerId, Continuation<? super Result<KlarnaInstoreSignUpResponse>> customerContinuation);
    Object authorizeKlarnaInstore(String customerId, KlarnaAuthorizationPayload authToken, Continuation<? super Result<Customer>> customerContinuation);

    /**
     * The request comes first and the customer ID second, the reverse of the ID-first order of the
     * other methods here that take an ID plus more.
     */
    Object connectNike(NikeConnectRequest nikeConnectRequest, String customerID, Continuation<? super Result<Customer>> customerContinuation);

    Object disconnectNike(String customerID, Continuation<? super Result<Customer>> customerContinuation);
}
