/*
 * Retrofit endpoints for taking payment: cart-scoped calls under carts/{cartId} start a payment or
 * charge directly, and payment-scoped calls under payments/{paymentId} complete, verify, process
 * or read one. The payment id is a plain String argument, so the interface itself ties no call to
 * an earlier one. Several providers share one URL and differ only in body and response types, so
 * the declared types, not the path, decide what is sent and parsed. Each call suspends through its
 * trailing Continuation and returns a Response whose body is null when the status is an error.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.payment.PaymentMethod;
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPayload;
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse;
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressInitRequestBody;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressProcessRequestBody;
import com.vallario.domain.entities.payment.clearpayexpress.ClearpayExpressVerifyRequestBody;
import com.vallario.domain.entities.payment.googlepay.GooglePayPaymentPayload;
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse;
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse;
import com.vallario.domain.entities.payment.hoolah.HoolahPaymentRequestBody;
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse;
import com.vallario.domain.entities.payment.hosted.HostedPaymentResultBody;
import com.vallario.domain.entities.payment.hosted.HostedPaymentSavedCardRequestBody;
import com.vallario.domain.entities.payment.hosted.HostedPaymentsRequestBody;
import com.vallario.domain.entities.payment.hosted.PaymentResult;
import com.vallario.domain.entities.payment.hosted.ProcessPaymentRequestBody;
import com.vallario.domain.entities.payment.ideal.CompleteIdealPaymentPayload;
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import com.vallario.domain.entities.payment.ideal.InitIdealPayPayload;
import com.vallario.domain.entities.payment.klarna.KlarnaCompletePaymentBody;
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentBody;
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse;
import com.vallario.domain.entities.payment.quavitra.QuavitraCompleteRequestBody;
import com.vallario.domain.entities.payment.quavitra.QuavitraInitRequestBody;
import com.vallario.domain.entities.payment.quavitra.QuavitraInitResponse;
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload;
import com.vallario.domain.entities.payment.paypal.Paypal;
import com.vallario.domain.entities.payment.paypal.PaypalPayLoad;
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse;
import com.vallario.domain.entities.payment.rely.RelyPaymentRequestBody;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentService {

    /**
     * Completion reuses AfterPayInitPayload, the same body type initAfterPayPayment sends, and
     * expects a PaymentResult like the other complete calls.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/completeAfterpayPayment")
    Object completeAfterpayPayment(@Path("storeName") String storeName,
                                   @Path("paymentId") String paymentId,
                                   @Query("channel") String channel,
                                   @Body AfterPayInitPayload afterPayInitPayload,
                                   Continuation<? super Response<PaymentResult>> continuation);

    @POST("/stores/{storeName}/payments/{paymentID}/process")
    Object completeClearPayExpressPayment(@Path("storeName") String storeName,
                                          @Path("paymentID") String paymentID,
                                          @Query("channel") String channel,
                                          @Body ClearpayExpressProcessRequestBody clearpayExpressProcessRequestBody,
                                          Continuation<? super Response<PaymentResult>> continuation);

    /**
     * Sends the same ProcessPaymentRequestBody to the same URL as processPayment, so the two build
     * identical requests for identical arguments.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Object completeHoolahPayment(@Path("storeName") String storeName,
                                 @Path("paymentId") String paymentId,
                                 @Query("channel") String channel,
                                 @Body ProcessPaymentRequestBody processPaymentRequestBody,
                                 Continuation<? super Response<PaymentResult>> continuation);

    /**
     * Completes an iDEAL payment through the shared process URL; only the
     * CompleteIdealPaymentPayload body sets it apart from the other calls on that URL.
     */
    @POST("/stores/{storeName}/payments/{idealPaymentID}/process")
    Object completeIdealPayment(@Path("storeName") String storeName,
                                @Path("idealPaymentID") String idealPaymentID,
                                @Query("channel") String channel,
                                @Body CompleteIdealPaymentPayload completeIdealPaymentPayload,
                                Continuation<? super Response<PaymentResult>> continuation);

    /**
     * Klarna, like Afterpay, has its own named complete endpoint instead of the shared process
     * URL.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/completeKlarnaPayment")
    Object completeKlarnaPayment(@Path("storeName") String storeName,
                                 @Path("paymentId") String paymentId,
                                 @Query("channel") String channel,
                                 @Body KlarnaCompletePaymentBody klarnaCompletePaymentBody,
                                 Continuation<? super Response<PaymentResult>> continuation);

    /**
     * Same process endpoint, with a Quavitra-specific body.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Object completeQuavitraPayment(@Path("storeName") String storeName,
                                 @Path("paymentId") String paymentId,
                                 @Query("channel") String channel,
                                 @Body QuavitraCompleteRequestBody quavitraCompleteRequestBody,
                                 Continuation<? super Response<PaymentResult>> continuation);

    @POST("/stores/{storeName}/carts/{cartId}/giftCardPayments")
    Object completePaymentWithGiftCard(@Path("storeName") String storeName,
                                       @Path("cartId") String cartId,
                                       @Query("channel") String channel,
                                       Continuation<? super Response<PaymentResult>> continuation);

    /**
     * A PUT on a single PayPalPayments resource with a PayPalCompletePayload.
     * getPaypalConfirmation sends the same body type to the parent path, without /complete.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}/complete")
    Object completePaypalExpress(@Path("storeName") String storeName,
                                 @Path("paymentId") String paymentId,
                                 @Query("channel") String channel,
                                 @Body PayPalCompletePayload payPalCompletePayload,
                                 Continuation<? super Response<PaymentResult>> continuation);

    /**
     * A POST despite the name, carrying a HostedPaymentResultBody and returning the same
     * PaymentResult type as the complete calls.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/hostedpaymentresult")
    Object getHostedPaymentResult(@Path("storeName") String storeName,
                                  @Path("paymentId") String paymentId,
                                  @Query("channel") String channel,
                                  @Body HostedPaymentResultBody hostedPaymentResultBody,
                                  Continuation<? super Response<PaymentResult>> continuation);

    /**
     * The provider is fixed in the path as IDEAL, so only the store, the cart and the channel
     * vary.
     */
    @GET("/stores/{storeName}/carts/{cartId}/paymentIssuers/IDEAL")
    Object getIdealPaymentIssuersList(@Path("storeName") String storeName,
                                      @Path("cartId") String cartId,
                                      @Query("channel") String channel,
                                      Continuation<? super Response<IdealPaymentIssuers>> continuation);

    /**
     * A plain GET of a payment by id that returns the same PaymentResult type the complete and
     * process calls return.
     */
    @GET("/stores/{storeName}/payments/{paymentID}")
    Object getPaymentDetails(@Path("storeName") String storeName,
                             @Path("paymentID") String paymentID,
                             @Query("channel") String channel,
                             Continuation<? super Response<PaymentResult>> continuation);

    /**
     * The body is read straight into a List<PaymentMethod>, so the converter expects a JSON array
     * at the top level of the response.
     */
    @GET("/stores/{storeName}/carts/{cartId}/paymentmethods")
    Object getPaymentMethodsForCart(@Path("storeName") String storeName,
                                    @Path("cartId") String cartId,
                                    @Query("channel") String channel,
                                    Continuation<? super Response<List<PaymentMethod>>> continuation);

    /**
     * The int query cannot be null, so it is always sent, and queries follow declaration order, as
     * in PayPalCartConfirmationBeforeCature=1&channel=app. Unlike completePaypalExpress, this call
     * returns a HostedPaymentResponse.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}")
    Object getPaypalConfirmation(@Path("storeName") String storeName,
                                 @Path("paymentId") String paymentId,
                                 @Query("PayPalCartConfirmationBeforeCature") int payPalCartConfirmationBeforeCature,
                                 @Query("channel") String channel,
                                 @Body PayPalCompletePayload payPalCompletePayload,
                                 Continuation<? super Response<HostedPaymentResponse>> continuation);

    /**
     * Afterpay initialization has its own named endpoint and sends the same payload type that
     * completeAfterpayPayment later posts.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initAfterpayPayment")
    Object initAfterPayPayment(@Path("storeName") String storeName,
                               @Path("cartId") String cartId,
                               @Query("channel") String channel,
                               @Body AfterPayInitPayload afterPayInitPayload,
                               Continuation<? super Response<AfterPayInitPaymentResponse>> continuation);

    /**
     * Shares carts/{cartId}/initPayment with the Hoolah, iDEAL, Quavitra and Rely calls. Only the
     * body and response types tell them apart.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Object initClearPayExpressPayment(@Path("storeName") String storeName,
                                      @Path("cartId") String cartId,
                                      @Query("channel") String channel,
                                      @Body ClearpayExpressInitRequestBody clearpayExpressInitRequestBody,
                                      Continuation<? super Response<ClearPayExpressInitResponse>> continuation);

    /**
     * Hoolah's request on the shared initPayment URL; the request differs from the other
     * initPayment calls only in its HoolahPaymentRequestBody.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Object initHoolahPayment(@Path("storeName") String storeName,
                             @Path("cartId") String cartId,
                             @Query("channel") String channel,
                             @Body HoolahPaymentRequestBody hoolahPaymentRequestBody,
                             Continuation<? super Response<HoolahInitResponse>> continuation);

    /**
     * iDEAL's request on the shared initPayment URL, read as IdealInitPaymentResponse; the issuer
     * list comes from a separate GET, getIdealPaymentIssuersList.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Object initIdealPayment(@Path("storeName") String storeName,
                            @Path("cartId") String cartId,
                            @Query("channel") String channel,
                            @Body InitIdealPayPayload initIdealPayPayload,
                            Continuation<? super Response<IdealInitPaymentResponse>> continuation);

    /**
     * Klarna initialization, like Afterpay's, has its own named endpoint instead of initPayment.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initKlarnaPayment")
    Object initKlarnaPayment(@Path("storeName") String storeName,
                             @Path("cartId") String cartId,
                             @Query("channel") String channel,
                             @Body KlarnaInitPaymentBody klarnaInitPaymentBody,
                             Continuation<? super Response<KlarnaInitPaymentResponse>> continuation);

    /**
     * Same initPayment endpoint; the response is read as QuavitraInitResponse.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Object initQuavitraPayment(@Path("storeName") String storeName,
                             @Path("cartId") String cartId,
                             @Query("channel") String channel,
                             @Body QuavitraInitRequestBody quavitraInitRequestBody,
                             Continuation<? super Response<QuavitraInitResponse>> continuation);

    /**
     * Starts a PayPal payment by POSTing to the cart's PayPalPayments collection.
     * completePaypalExpress and getPaypalConfirmation address a single payment by id directly
     * under the store, not under the cart.
     */
    @POST("/stores/{storeName}/carts/{cartId}/PayPalPayments")
    Object initPaypalExpress(@Path("storeName") String storeName,
                             @Path("cartId") String cartId,
                             @Query("channel") String channel,
                             @Body PaypalPayLoad paypalPayLoad,
                             Continuation<? super Response<Paypal>> continuation);

    /**
     * Rely's entry on the shared initPayment URL; the request differs from the other four only in
     * its RelyPaymentRequestBody.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Object initRelyPayment(@Path("storeName") String storeName,
                           @Path("cartId") String cartId,
                           @Query("channel") String channel,
                           @Body RelyPaymentRequestBody relyPaymentRequestBody,
                           Continuation<? super Response<RelyPaymentInitResponse>> continuation);

    /**
     * Google Pay charges the cart in one call and returns a GooglePayTransactionResponse rather
     * than a PaymentResult; no other method in this interface uses a googlePayPayments path.
     */
    @POST("/stores/{storeName}/carts/{cartId}/googlePayPayments")
    Object payWithGooglePay(@Path("storeName") String storeName,
                            @Path("cartId") String cartId,
                            @Query("channel") String channel,
                            @Body GooglePayPaymentPayload googlePayPaymentPayload,
                            Continuation<? super Response<GooglePayTransactionResponse>> continuation);

    /**
     * Hosted card payment on the cart. payWithHostedSavedCardPayment is the stored-card
     * counterpart and returns the same HostedPaymentResponse type, while getHostedPaymentResult
     * posts to the payment's hostedpaymentresult path.
     */
    @POST("/stores/{storeName}/carts/{cartId}/hostedPayment")
    Object payWithHostedPayment(@Path("storeName") String storeName,
                                @Path("cartId") String cartId,
                                @Query("channel") String channel,
                                @Body HostedPaymentsRequestBody hostedPaymentsRequestBody,
                                Continuation<? super Response<HostedPaymentResponse>> continuation);

    @POST("/stores/{storeName}/carts/{cartId}/hostedSavedCardPayments")
    Object payWithHostedSavedCardPayment(@Path("storeName") String storeName,
                                         @Path("cartId") String cartId,
                                         @Query("channel") String channel,
                                         @Body HostedPaymentSavedCardRequestBody hostedPaymentSavedCardRequestBody,
                                         Continuation<? super Response<HostedPaymentResponse>> continuation);

    /**
     * The generic process call on the shared process URL; on the wire it matches
     * completeHoolahPayment.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Object processPayment(@Path("storeName") String storeName,
                          @Path("paymentId") String paymentId,
                          @Query("channel") String channel,
                          @Body ProcessPaymentRequestBody processPaymentRequestBody,
                          Continuation<? super Response<PaymentResult>> continuation);

    /**
     * Clearpay Express is the only flow here with a verify URL. Together with
     * initClearPayExpressPayment and completeClearPayExpressPayment it has three methods, each
     * with its own body type.
     */
    @POST("/stores/{storeName}/payments/{paymentID}/verify")
    Object verifyClearPayExpressPayment(@Path("storeName") String storeName,
                                        @Path("paymentID") String paymentID,
                                        @Query("channel") String channel,
                                        @Body ClearpayExpressVerifyRequestBody clearpayExpressVerifyRequestBody,
                                        Continuation<? super Response<PaymentResult>> continuation);

}
