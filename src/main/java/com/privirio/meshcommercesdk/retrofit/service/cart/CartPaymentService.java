/*
 * Retrofit interface for the payment steps of a cart: listing payment methods, starting a payment
 * on a cart, and then finishing, verifying or reading that payment. Calls that start a payment are
 * keyed by {cartId}, while completion, verification and lookup calls are keyed by a payment
 * identifier, so the caller needs a payment id before it can use them. The initPayment and process
 * URLs are each declared by several methods, and Retrofit treats those as separate methods.
 * Between them only the body JSON and the declared return type differ, and Gson parses the
 * response into whichever type the method names, ignoring fields that type does not declare. A
 * null path value or null body fails with IllegalArgumentException when the call is built, while
 * null query values are simply omitted.
 */
package com.privirio.meshcommercesdk.retrofit.service.cart;

import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResultRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedSavedCardPaymentRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentInitRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentInitResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentProcessRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;

import afterpay.AfterpayInitResponse;
import afterpay.AfterpayPaymentRequest;

import clearpay.ClearPayInitRequest;
import clearpay.ClearPayInitResponse;
import clearpay.ClearPayPaymentRequest;
import clearpay.ClearPayVerifyRequest;

import hoolah.HoolahInitRequest;
import hoolah.HoolahInitResponse2;

import idealinit.IdealInitResponse;

import app.quavitra.QuavitraCompleteRequestBody2;
import app.quavitra.QuavitraInitRequestBody2;
import app.quavitra.QuavitraInitResponse2;

import klarna.KlarnaCompleteRequest;
import klarna.KlarnaInitRequest;
import klarna.KlarnaInitResponse;

import app.order.PaymentMethod2;

import paypal.PaypalCompleteRequest;
import paypal.PaypalCompleteResponse;
import paypal.PaypalExpressRequest;
import paypal.PaypalExpressResponse;

import ideal.IdealIssuers;
import ideal.IdealInitRequest;
import ideal.IdealPaymentRequest;

import app.faq.callback.TokenPayload;
import app.invoice.PaymentInvoice;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartPaymentService {

    /**
     * Starts a PayPal Express payment by POSTing a PaypalExpressRequest to the cart's
     * PayPalPayments collection.
     */
    @POST("/stores/{storeName}/carts/{cartId}/PayPalPayments")
    Call<PaypalExpressResponse> getPaypalExpress(@Path("storeName") String storeName,
                                                 @Path("cartId") String cartId,
                                                 @Query("channel") String channelCode,
                                                 @Body PaypalExpressRequest paypalExpressRequest
    );

    /**
     * Finishes a PayPal payment with a PUT on the payment's complete sub-path, and this call sends
     * no channel parameter.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}/complete")
    Call<PaypalCompleteResponse> paypalExpressPaymentComplete(@Path("storeName") String storeName,
                                                              @Path("paymentId") String paymentId,
                                                              @Body PaypalCompleteRequest paypalCompleteRequest
    );

    /**
     * PUTs the same PaypalCompleteRequest body type as paypalExpressPaymentComplete, but to the
     * payment itself without the complete segment, and reads a HostedPaymentResponse. The second
     * argument fills {paymentId}. A null Integer leaves the query parameter out, while 1 appends
     * it with value 1.
     */
    @PUT("/stores/{storeName}/PayPalPayments/{paymentId}")
    Call<HostedPaymentResponse> paypalPaymentConfirmation(@Path("storeName") String storeName,
                                                          @Path("paymentId") String ppExpCartId,
                                                          @Query("PayPalCartConfirmationBeforeCature") Integer ppCartConfirmationBeforeCapture,
                                                          @Body PaypalCompleteRequest paypalCompleteRequest
    );

    /**
     * Reads a payment's result with GET, and the second argument fills {paymentID}. It returns the
     * same PaymentResult2 as the process, complete, verify and hosted-result calls, so one handler
     * can read any of their outcomes.
     */
    @GET("/stores/{storeName}/payments/{paymentID}")
    Call<PaymentResult2> getPaymentDetails(@Path("storeName") String storeName,
                                           @Path("paymentID") String payResultMethod,
                                           @Query("channel") String channelCode
    );

    /**
     * Starts a hosted payment for the cart. The HostedPaymentResponse type is shared with
     * payWithHostedSavedCardPayment and paypalPaymentConfirmation.
     */
    @POST("/stores/{storeName}/carts/{cartId}/hostedPayment")
    Call<HostedPaymentResponse> payWithHostedPayment(@Path("storeName") String storeName,
                                                     @Path("cartId") String cartId,
                                                     @Query("channel") String channelCode,
                                                     @Body HostedPaymentRequest hostedPaymentRequest
    );

    /**
     * Saved-card variant of payWithHostedPayment with the same response type, but its body names a
     * card token instead of a payment type, and it goes to its own cart sub-path.
     */
    @POST("/stores/{storeName}/carts/{cartId}/hostedSavedCardPayments")
    Call<HostedPaymentResponse> payWithHostedSavedCardPayment(@Path("storeName") String storeName,
                                                              @Path("cartId") String cartId,
                                                              @Query("channel") String channelCode,
                                                              @Body HostedSavedCardPaymentRequest hostedPaymentRequest
    );

    /**
     * Despite the get prefix, this is a POST that sends a HostedPaymentResultRequest against the
     * payment id and receives the resulting PaymentResult2.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/hostedpaymentresult")
    Call<PaymentResult2> getHostedPaymentResult(@Path("storeName") String storeName,
                                                @Path("paymentId") String paymentId,
                                                @Query("channel") String channelCode,
                                                @Body HostedPaymentResultRequest hostedPaymentResultRequest
    );

    /**
     * Returns a List, so Gson expects a JSON array at the top level of the response.
     */
    @GET("/stores/{storeName}/carts/{cartId}/paymentmethods")
    Call<List<PaymentMethod2>> getPaymentMethod(@Path("storeName") String storeName,
                                                @Path("cartId") String cartId,
                                                @Query("channel") String channelCode
    );


    /**
     * Sends a TokenPayload for the cart and gets back a PaymentInvoice, a response type that no
     * other call in this interface uses.
     */
    @POST("/stores/{storeName}/carts/{cartId}/googlePayPayments")
    Call<PaymentInvoice> payWithGooglePay(@Path("storeName") String storeName,
                                          @Path("cartId") String cartId,
                                          @Query("channel") String channelCode,
                                          @Body TokenPayload tokenPayload
    );
    
    /**
     * Generic init. initQuavitraPayment, initHoolahPayment, initIdealPayment and
     * initClearPayExpressPayment post to this same URL with their own body and response types. The
     * body's JSON shape is the only thing that tells these calls apart.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<PaymentInitResponse> initPayment (@Path("storeName") String storeName,
                                           @Path("cartId") String cartId,
                                           @Query("channel") String channelCode,
                                           @Body PaymentInitRequest paymentInitRequest
    );

    /**
     * Shared process URL. The Quavitra, Hoolah, iDEAL and ClearPay completion calls post here as
     * well, each with its own body type.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Call<PaymentResult2> processPayment (@Path("storeName") String storeName,
                                         @Path("paymentId") String paymentId,
                                         @Query("channel") String channelCode,
                                         @Body PaymentProcessRequest nullRequest
    );

    @POST("/stores/{storeName}/carts/{cartId}/giftCardPayments")
    Call<PaymentResult2> completePaymentWithGiftCard (@Path("storeName") String storeName,
                                                      @Path("cartId") String cartId,
                                                      @Query("channel") String channelCode
    );

    /**Afterpay**/
    @POST("/stores/{storeName}/carts/{cartId}/initAfterpayPayment")
    Call<AfterpayInitResponse> initAfterPayPayment(@Path("storeName") String storeName,
                                                   @Path("cartId") String cartId,
                                                   @Query("channel") String channelCode,
                                                   @Body AfterpayPaymentRequest afterpayPaymentRequest
    );

    /**
     * Completes an Afterpay payment on the payment id and reuses the AfterpayPaymentRequest body
     * type of initAfterPayPayment. That start call posts to its own initAfterpayPayment path, not
     * the shared initPayment URL.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/completeAfterpayPayment")
    Call<PaymentResult2> completeAfterpayPayment(@Path("storeName") String storeName,
                                                 @Path("paymentId") String paymentId,
                                                 @Query("channel") String channelCode,
                                                 @Body AfterpayPaymentRequest afterpayPaymentRequest
    );

    /**Quavitra**/
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<QuavitraInitResponse2> initQuavitraPayment(@Path("storeName") String storeName,
                                                @Path("cartId") String cartId,
                                                @Query("channel") String channelCode,
                                                @Body QuavitraInitRequestBody2 body
    );

    /**
     * Same URL as processPayment, sent with a Quavitra body.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Call<PaymentResult2> completeQuavitraPayment(@Path("storeName") String storeName,
                                               @Path("paymentId") String paymentId,
                                               @Query("channel") String channelCode,
                                               @Body QuavitraCompleteRequestBody2 body
    );

    /**
     * Hoolah start on the shared initPayment URL, with the reply read into HoolahInitResponse2.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<HoolahInitResponse2> initHoolahPayment (@Path("storeName") String storeName,
                                                 @Path("cartId") String cartId,
                                                 @Query("channel") String channelCode,
                                                 @Body HoolahInitRequest hoolahInitRequest
    );

    /**
     * Declares the same path, body type and response type as processPayment, so the two methods
     * build identical requests.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/process")
    Call<PaymentResult2> completeHoolahPayment (@Path("storeName") String storeName,
                                                @Path("paymentId") String paymentId,
                                                @Query("channel") String channelCode,
                                                @Body PaymentProcessRequest paymentProcessRequest
    );

    /**
     * Klarna has dedicated init and complete paths, so its requests are told apart by path rather
     * than only by body shape.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initKlarnaPayment")
    Call<KlarnaInitResponse> initKlarnaPayment (@Path("storeName") String storeName,
                                                @Path("cartId") String cartId,
                                                @Query("channel") String channelCode,
                                                @Body KlarnaInitRequest klarnaInitRequest
    );

    /**
     * Klarna completion, keyed by the payment id rather than the cart.
     */
    @POST("/stores/{storeName}/payments/{paymentId}/completeKlarnaPayment")
    Call<PaymentResult2> completeKlarnaPayment(@Path("storeName") String storeName,
                                               @Path("paymentId") String paymentId,
                                               @Query("channel") String channelCode,
                                               @Body KlarnaCompleteRequest klarnaCompleteRequest
    );

    /**Ideal**/
    @GET("/stores/{storeName}/carts/{cartId}/paymentIssuers/IDEAL")
    Call<IdealIssuers> getIdealPaymentIssuersList(@Path("storeName") String storeName,
                                                  @Path("cartId") String cartId,
                                                  @Query("channel") String channelCode
    );

    /**
     * iDEAL start on the shared initPayment URL with an IdealInitRequest. The issuer list comes
     * from getIdealPaymentIssuersList, whose cart path ends in the fixed segment
     * paymentIssuers/IDEAL.
     */
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<IdealInitResponse> initIdealPayment (@Path("storeName") String storeName,
                                              @Path("cartId") String cartId,
                                              @Query("channel") String channelCode,
                                              @Body IdealInitRequest idealInitRequest
    );

    @POST("/stores/{storeName}/payments/{idealPaymentID}/process")
    Call<PaymentResult2> completeIdealPayment (@Path("storeName") String storeName,
                                               @Path("idealPaymentID") String idealPaymentID,
                                               @Query("channel") String channelCode,
                                               @Body IdealPaymentRequest idealPaymentRequest
    );

    //ClearPay
    @POST("/stores/{storeName}/carts/{cartId}/initPayment")
    Call<ClearPayInitResponse> initClearPayExpressPayment (@Path("storeName") String storeName,
                                                           @Path("cartId") String cartId,
                                                           @Query("channel") String channelCode,
                                                           @Body ClearPayInitRequest clearPayInitRequest
    );

    /**
     * ClearPay has a verify call on its own path, separate from the shared process URL used by
     * completeClearPayExpressPayment, and both answer with PaymentResult2.
     */
    @POST("/stores/{storeName}/payments/{paymentID}/verify")
    Call<PaymentResult2> verifyClearPayExpressPayment(@Path("storeName") String storeName,
                                                      @Path("paymentID") String paymentID,
                                                      @Query("channel") String channelCode,
                                                      @Body ClearPayVerifyRequest clearPayVerifyRequest
    );

    /**
     * ClearPay completion on the shared process URL, told apart from the other completions there
     * only by its ClearPayPaymentRequest body.
     */
    @POST("/stores/{storeName}/payments/{paymentID}/process")
    Call<PaymentResult2> completeClearPayExpressPayment(@Path("storeName") String storeName,
                                                        @Path("paymentID") String paymentID,
                                                        @Query("channel") String channelCode,
                                                        @Body ClearPayPaymentRequest clearPayPaymentRequest
    );
}
