/*
 * Declares a cart-scoped payment service flow. It lists the methods available for a cart, runs a
 * pre-payment check and an init for a named payment method, and updates and completes an existing
 * payment id. All five methods suspend and yield a Result, and the last two also pass a token
 * string.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.payment.PaymentMethodsPayload;
import com.vallario.domain.entities.payment.initpayment.InitPaymentPayload;
import com.vallario.domain.entities.payment.paymentmethods.PaymentMethodsResponse;
import com.vallario.domain.entities.payment.paymentresult.CardPaymentResult;
import com.vallario.domain.entities.payment.paymentresult.PaymentRequestPayload;
import com.vallario.domain.entities.payment.paymentresult.PaymentUpdatePayload;
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentPayload;
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentResponse;
import com.vallario.domain.entities.payment.response.PaymentResponse;

import kotlin.coroutines.Continuation;

public interface PaymentServiceRepository {
    Object getAvailableMethodsForCart(String cartId, PaymentMethodsPayload paymentMethodsPayload, Continuation<? super Result<PaymentMethodsResponse>> continuation);

    Object prePaymentCheck(String cartId, String paymentMethod, PrePaymentPayload prePaymentPayload, Continuation<? super Result<PrePaymentResponse>> continuation);

    /**
     * updatePayment and completePayment take the same shape of arguments (cart id, payment id,
     * payload, token). The update yields a PaymentResponse, like initPayment, while completion
     * yields a CardPaymentResult.
     */
    Object updatePayment(String cartId, String paymentId, PaymentUpdatePayload paymentUpdatePayload, String token, Continuation<? super Result<PaymentResponse>> continuation);

    Object initPayment(String cartId, String paymentMethod, InitPaymentPayload initPaymentPayload, Continuation<? super Result<PaymentResponse>> continuation);

    Object completePayment(String cartId, String paymentId, PaymentRequestPayload paymentRequestPayload, String token, Continuation<? super Result<CardPaymentResult>> continuation);
}
