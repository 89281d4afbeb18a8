/*
 * Declares the suspend-style contract for starting and finishing payments. Each method takes a
 * Kotlin Continuation and returns Object, following the coroutine calling convention: the return
 * is either the Result itself or a suspension marker, with the Result delivered later through the
 * continuation. Most providers come as a pair: an init call keyed by cartId that returns a
 * provider-specific response, and a complete call that returns the shared PaymentResult, so
 * callers can handle final outcomes in one way. The interface holds no state; implementations
 * decide how each call is carried out.
 */
package com.vallario.data.repositories.payment;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.payment.HostedPaymentType;
import com.vallario.domain.entities.payment.PaymentMethod;
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse;
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse;
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse;
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse;
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse;
import com.vallario.domain.entities.payment.hosted.PaymentResult;
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse;
import com.vallario.domain.entities.payment.quavitra.QuavitraInitResponse;
import com.vallario.domain.entities.payment.paypal.Paypal;
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PaymentDataSource {
  /**
   * The Result wraps a List through a wildcard, so callers can read PaymentMethod elements but
   * cannot add to the list through this type.
   */
  public Object getPaymentMethods(String cartId, Continuation<? super Result<? extends List<PaymentMethod>>> cont) ;

  public Object initAfterpayPayment(String cartId, Continuation<? super Result<AfterPayInitPaymentResponse>> cont) ;

  public Object completeAfterPayPayment(String token, Continuation<? super Result<PaymentResult>> continuation) ;

  public Object initKlarnaPayment(String cartId, Continuation<? super Result<KlarnaInitPaymentResponse>> cont) ;

  public Object completeKlarnaPayment(String paymentId, String status, Continuation<? super Result<PaymentResult>> cont) ;

  /**
   * This is a single step: the cart and the Google Pay token go in together, and the answer is a
   * transaction response rather than PaymentResult, with no matching complete call here.
   */
  public Object payWithGooglePay(String cartId, String token, Continuation<? super Result<GooglePayTransactionResponse>> cont) ;

  public Object initPaypalExpress(String cartId, Continuation<? super Result<Paypal>> cont) ;

  public Object completePaypalExpress(String cartId, String token, String paypalToken, Continuation<? super Result<PaymentResult>> cont) ;

  /**
   * paymentType selects which hosted flow to start; the same HostedPaymentType parameter also
   * appears on initHoolahPayment, initQuavitraPayment and initRelyPayment.
   */
  public Object initHostedPayment(String cartId, HostedPaymentType paymentType, Continuation<? super Result<HostedPaymentResponse>> cont) ;

  /**
   * Takes an errorCode alongside the cartId instead of a payment id, unlike most of the complete
   * calls here.
   */
  public Object completeHostedPayment(String cartId, String errorCode, Continuation<? super Result<PaymentResult>> cont) ;

  public Object initClearPayExpress(String cartId, Continuation<? super Result<ClearPayExpressInitResponse>> continuation) ;

  public Object completeClearPayExpress(String paymentId, String status, Continuation<? super Result<PaymentResult>> continuation) ;

  /**
   * Takes only a paymentId, with no cartId, and returns the final PaymentResult directly.
   */
  public Object payWithGiftCardPayment(String paymentId, Continuation<? super Result<PaymentResult>> cont) ;

  /**
   * Has the same parameter list and result type as completeClearPayExpress, so the compiler cannot
   * catch a call to the wrong one; callers must choose by name.
   */
  public Object verifyClearPayExpress(String paymentId, String status, Continuation<? super Result<PaymentResult>> continuation) ;

  public Object getIdealPaymentIssuersList(String cartId, Continuation<? super Result<IdealPaymentIssuers>> cont) ;

  public Object initIdealPayment(String cartId, String issuerId, String issuerName, Continuation<? super Result<IdealInitPaymentResponse>> cont) ;

  /**
   * Here status comes before orderId, the reverse of the id-first order used elsewhere in this
   * interface. completeQuavitraPayment follows the same order.
   */
  public Object completeIdealPayment(String status, String orderId, Continuation<? super Result<PaymentResult>> cont) ;

  public Object initHoolahPayment(String cartId, HostedPaymentType paymentType, Continuation<? super Result<HoolahInitResponse>> cont) ;

  public Object completeHoolahPayment(String orderId, Continuation<? super Result<PaymentResult>> cont) ;

  public Object getPaymentDetails(String orderId, Continuation<? super Result<PaymentResult>> cont) ;

  /**
   * Returns HostedPaymentResponse, the same type as initHostedPayment, so saved-card and hosted
   * starts share one response type.
   */
  public Object initSavedCardPayment(String cartId, String cardId, Continuation<? super Result<HostedPaymentResponse>> cont) ;

  /**
   * Also returns HostedPaymentResponse rather than a PaymentResult, and is keyed by payer, payment
   * and status strings instead of a cart.
   */
  public Object confirmPaypal(String payerId, String paymentId, String status, Continuation<? super Result<HostedPaymentResponse>> cont) ;

  public Object completeQuavitraPayment(String status, String orderId, Continuation<? super Result<PaymentResult>> cont) ;

  public Object initQuavitraPayment(String cartId, HostedPaymentType paymentType, Continuation<? super Result<QuavitraInitResponse>> cont) ;

  public Object initRelyPayment(String cartId, HostedPaymentType paymentType, Continuation<? super Result<RelyPaymentInitResponse>> cont) ;

  public Object completeRelyPayment(String paymentId, Continuation<? super Result<PaymentResult>> cont) ;
}
