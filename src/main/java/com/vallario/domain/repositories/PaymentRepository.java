/*
 * Declares checkout payment operations, most of them suspending calls that yield a Result through
 * the continuation passed last. Methods named init take a cart id and yield a response type
 * specific to that method. The complete, verify and confirm methods take a payment id plus
 * whatever token, transaction, payer or result strings their parameter lists name. Every
 * completion yields the shared PaymentResult, except confirmPaypal, which yields a
 * HostedPaymentResponse. A group of non-suspending members reads and clears a payment id, type and
 * timestamp and tests expiry.
 */
package com.vallario.domain.repositories;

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

public interface PaymentRepository {
    /**
     * This pairs by name with completePaypalExpress and confirmPaypal further down; both of those
     * take a payment id, a token and a payer id rather than a cart id.
     */
    Object initPaypalExpress(String cartId, Continuation<? super Result<Paypal>> continuation);

    Object initKlarnaPayment(String cartId, Continuation<? super Result<KlarnaInitPaymentResponse>> continuation);

    /**
     * Unlike completeAfterPayPayment below, this completion also takes an authorization token
     * alongside the payment id.
     */
    Object completeKlarnaPayment(String paymentId, String authorizationToken, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * Goes straight from a cart id to a PaymentResult, with no separate init method in this
     * interface.
     */
    Object payWithGiftCardPayment(String cartId, Continuation<? super Result<PaymentResult>> continuation);

    Object initAfterpayPayment(String cartId, Continuation<? super Result<AfterPayInitPaymentResponse>> continuation);

    Object completeAfterPayPayment(String paymentId, Continuation<? super Result<PaymentResult>> continuation);

    Object getPaymentMethods(String cartId, Continuation<? super Result<? extends List<PaymentMethod>>> continuation);

    /**
     * Takes a payment token string with the cart id and yields its own transaction response type
     * rather than PaymentResult.
     */
    Object payWithGooglePay(String cartId, String paymentToken, Continuation<? super Result<GooglePayTransactionResponse>> continuation);

    /**
     * This member and the next four return directly without suspending, exposing a payment id, a
     * payment type and a long timestamp, with clearPaymentDetails as the matching clear call.
     */
    String getPaymentId();

    String getPaymentType();

    long getPaymentTimeStamp();

    void clearPaymentDetails();

    /**
     * The caller supplies both the timestamp to test, such as the value from getPaymentTimeStamp,
     * and the int timeout, so nothing here reads the stored timestamp implicitly.
     */
    boolean isPaymentExpired(long timeStamp, int timeout);

    /**
     * Fetches a PaymentResult by payment id alone, with no token or cart id.
     */
    Object getPaymentDetails(String paymentId, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * Rely, Quavitra, Hoolah and generic hosted init also take a HostedPaymentType.
     */
    Object initRelyPayment(String cartId, HostedPaymentType hostedPaymentType, Continuation<? super Result<RelyPaymentInitResponse>> continuation);

    Object completeRelyPayment(String paymentId, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * Besides the cart id, this init takes an issuer id and a return URL; the issuer list comes
     * from getIdealPaymentIssuersList, which is also keyed by cart id.
     */
    Object initIdealPayment(String cartId, String issuerId, String returnUrl, Continuation<? super Result<IdealInitPaymentResponse>> continuation);

    /**
     * This completion takes a transaction id with the payment id, where most others take a token.
     */
    Object completeIdealPayment(String paymentId, String transactionId, Continuation<? super Result<PaymentResult>> continuation);

    Object getIdealPaymentIssuersList(String cartId, Continuation<? super Result<IdealPaymentIssuers>> continuation);

    Object initQuavitraPayment(String cartId, HostedPaymentType hostedPaymentType, Continuation<? super Result<QuavitraInitResponse>> continuation);

    Object completeQuavitraPayment(String paymentId, String token, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * The express flow here has three calls: init by cart id, then verify and complete, which both
     * take a payment id and a token and yield PaymentResult.
     */
    Object initClearpayExpress(String cartId, Continuation<? super Result<ClearPayExpressInitResponse>> continuation);

    Object verifyClearPayExpress(String paymentId, String token, Continuation<? super Result<PaymentResult>> continuation);

    Object completeClearPayExpress(String paymentId, String token, Continuation<? super Result<PaymentResult>> continuation);

    Object initHoolahPayment(String cartId, HostedPaymentType hostedPaymentType, Continuation<? super Result<HoolahInitResponse>> continuation);

    Object completeHoolahPayment(String paymentId, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * The generic hosted init yields HostedPaymentResponse, the same type that
     * initSavedCardPayment and confirmPaypal yield.
     */
    Object initHostedPayment(String cartId, HostedPaymentType hostedPaymentType, Continuation<? super Result<HostedPaymentResponse>> continuation);

    /**
     * Completion passes a resultData string along with the payment id.
     */
    Object completeHostedPayment(String paymentId, String resultData, Continuation<? super Result<PaymentResult>> continuation);

    /**
     * Saved-card payment takes a card id instead of a HostedPaymentType, yet still yields the
     * hosted response type.
     */
    Object initSavedCardPayment(String cartId, String cardId, Continuation<? super Result<HostedPaymentResponse>> continuation);

    /**
     * Takes the same arguments as confirmPaypal below but yields PaymentResult, whereas
     * confirmPaypal yields HostedPaymentResponse.
     */
    Object completePaypalExpress(String paymentId, String token, String payerId, Continuation<? super Result<PaymentResult>> continuation);

    Object confirmPaypal(String paymentId, String token, String payerId, Continuation<? super Result<HostedPaymentResponse>> continuation);
}
