/*
 * Declares the server-side payment steps for a cart and user as suspend-style calls; each takes a
 * Continuation and returns Object under the Kotlin coroutine convention, eventually yielding a
 * Result. The calls cover listing the available methods, a pre-payment check, and initialising,
 * updating and completing a payment. The later calls are keyed by paymentId together with cartId.
 */
package com.vallario.data.repositories.payment;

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

public interface PaymentServiceDataSource {
  public Object getAvailableMethodsForCart(String cartGuid, PaymentMethodsPayload paymentMethodsPayload, Continuation<? super Result<PaymentMethodsResponse>> cont) ;

  public Object prePaymentCheck(String cartGuid, String userId, PrePaymentPayload prePaymentPayload, Continuation<? super Result<PrePaymentResponse>> cont) ;

  public Object initPayment(String userId, String cartId, InitPaymentPayload initPaymentPayload, Continuation<? super Result<PaymentResponse>> cont) ;

  /**
   * Unlike initPayment, which takes userId and then cartId first, this method and completePayment
   * put cartId after the payload, so positional callers must not assume one shared order.
   */
  public Object updatePayment(String userId, String paymentId, PaymentUpdatePayload paymentUpdatePayload, String cartId, Continuation<? super Result<PaymentResponse>> cont) ;

  public Object completePayment(String userId, String paymentId, PaymentRequestPayload paymentRequestPayload, String cartId, Continuation<? super Result<CardPaymentResult>> cont) ;
}
