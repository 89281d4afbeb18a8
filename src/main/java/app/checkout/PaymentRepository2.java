/*
 * Serves as the single in-process gateway between checkout screens and the CheckoutPayments
 * service for card, wallet, bank-redirect and pay-later flows. Each public call first asks the
 * ConnectivityChecker and reports error code 1 when offline. Otherwise it hands apiService an
 * anonymous callback that caches the reply in a field, may record a reference or a confirmation
 * with the PaymentPersistRepository, and then forwards the reply to the caller's callback. The
 * PayPal Express, Afterpay, Klarna, iDEAL and hosted init calls save a reference, and several
 * completion calls write the shared confirmed flag. The idealUrl reference and confirmed together
 * drive hasPendingPayment, so startIdeal is expected to run before confirmPayment.
 */
package app.checkout;

import android.content.Context;

import app.faq.callback.ErrorCallback;
import app.faq.callback.ResultCallback;
import app.faq.callback.TokenPayload;
import app.invoice.PaymentInvoice;
import app.quavitra.QuavitraInitResponse2;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentInitResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse;
import app.commerce.ConnectivityChecker;

import java.util.ArrayList;
import java.util.List;

import afterpay.AfterpayInitResponse;
import clearpay.ClearPayInitResponse;
import hoolah.HoolahInitResponse2;
import idealinit.IdealInitResponse;
import klarna.KlarnaInitResponse;
import paypal.PaypalCompleteRequest;
import paypal.PaypalCompleteResponse;
import paypal.PaypalExpressResponse;
import ideal.IdealIssuers;

/**
 * Instances come only from getInstance, so every field below lives as long as the singleton. A
 * result cached by one checkout stays readable by the next until a later call overwrites it.
 */
public class PaymentRepository2 {

    /**
     * Static, yet assigned in the constructor. Because the constructor runs only once, the service
     * passed to the first getInstance call is the one every later call uses.
     */
    private static CheckoutPayments apiService;
    private static PaymentRepository2 instance;
    /**
     * Takes payment references through savePayment and confirmations through onPaymentConfirmed.
     * Each save pairs a reference with a method label such as "AFTERPAY".
     */
    private final PaymentPersistRepository tracker;
    /**
     * Shared by many flows, so the last callback to write it wins: a failed result from one flow
     * resets a success recorded by another. It is package-private, so other classes in
     * app.checkout can read or set it directly.
     */
    boolean confirmed = false;
    /**
     * Public and written only by fetchCheckoutSession. getAccountResult returns the same object.
     */
    public ClearPayInitResponse accountResult;
    /**
     * Holds app.order.PaymentMethod2 entries, a different type from the nested PaymentMethod2 enum
     * below. Stays null until loadOrders succeeds.
     */
    private List<app.order.PaymentMethod2> items;
    /**
     * Holds the reference returned by startIdeal. A non-null value marks an iDEAL payment begun
     * here, and a successful confirmPayment sets it back to null.
     */
    private String idealUrl;
    /**
     * Written by both startHostedPayment and startPaymentWithToken, so it keeps whichever reply
     * arrived last.
     */
    private HostedPaymentResponse session;
    /**
     * The latest PaymentResult2 stored by a completion flow. loadHostedPayment, loadPaymentStatus
     * and confirmPayment never write it.
     */
    private PaymentResult2 paymentResponse;
    private PaymentInitResponse hostedResult;
    /**
     * Filled by createIdealPayment, whose service call is startHoolahPayment, and read back
     * through getPaymentResult.
     */
    private HoolahInitResponse2 paymentResult;

    /**
     * Each of these four fields is written by exactly one init method (initKlarna, loadCardToken,
     * initPaypalExpress, initAfterpay) and returned unchanged by its getter.
     */
    private KlarnaInitResponse klarnaResult;
    private QuavitraInitResponse2 tokenResult;
    private PaypalExpressResponse paypalResult;
    private AfterpayInitResponse afterpayResult;

    private PaymentRepository2(CheckoutPayments apiService,
                               PaymentPersistRepository tracker) {
        PaymentRepository2.apiService = apiService;
        this.tracker = tracker;
    }

    /**
     * Creates the singleton lazily on the first call and ignores the arguments of later calls.
     * Example: getInstance(a, t1) followed by getInstance(b, t2) returns the same object, which
     * still uses a and t1.
     */
    public static PaymentRepository2 getInstance(CheckoutPayments apiService,
                                                 PaymentPersistRepository tracker) {
        if (instance == null) {
            instance = new PaymentRepository2(apiService, tracker);
        }
        return instance;
    }

    /**
     * Fetches the iDEAL issuer list and passes it straight to the caller without storing anything.
     * On the online path a null callback just drops the result.
     */
    public void loadPaymentInfo(Context context, ConnectivityChecker connectivityChecker,
                                String token, final ResultCallback<IdealIssuers> callback) {

        // Code 1 is the offline signal used by every method here. It is sent synchronously, before
        // any service call is made.
        if (connectivityChecker.isOnline()) {

            apiService.fetchIdealIssuers(context, connectivityChecker, token, new ResultCallback<IdealIssuers>() {
                @Override
                public void onSuccess(IdealIssuers response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                public void onError(int code) {
                    if (callback != null) {
                        callback.onError(code);
                    }
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Passes the PaymentResult2 for id straight through. Unlike the completion calls, it leaves
     * paymentResponse and confirmed untouched.
     */
    public void loadHostedPayment(Context context, ConnectivityChecker connectivityChecker,
                                  String id, final ResultCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.fetchPaymentDetails(context, connectivityChecker, id, new ResultCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {

                    callback.onSuccess(response);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Here token comes last among the parameters and is passed to the service after the callback.
     * Each success replaces items, then hands the caller that same list, so any change the caller
     * makes to it also shows up in getItems.
     */
    public void loadOrders(Context context, ConnectivityChecker connectivityChecker, final ResultCallback<List<app.order.PaymentMethod2>> callback, String token) {

        if (connectivityChecker.isOnline()) {

            apiService.fetchPaymentMethods(context, connectivityChecker, new ResultCallback<List<app.order.PaymentMethod2>>() {
                @Override
                public void onSuccess(List<app.order.PaymentMethod2> response) {
                    // A new list per success means a second call does not append to the first. Two
                    // successful calls returning 3 and then 2 methods leave 2 items.
                    items = new ArrayList<>();
                    items.addAll(response);
                    callback.onSuccess(items);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, token);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Caches the PayPal Express reply and saves its reference under "PAYPAL_EXPRESS" before the
     * caller's onSuccess runs. The matching completion calls here are startAuthorization and
     * completeAuthorization.
     */
    public void initPaypalExpress(ConnectivityChecker connectivityChecker, String sid, final ResultCallback<PaypalExpressResponse> callback, final Context context) {
        if (connectivityChecker.isOnline()) {

            apiService.startPaypalExpress(connectivityChecker, sid, new ResultCallback<PaypalExpressResponse>() {
                @Override
                public void onSuccess(PaypalExpressResponse response) {

                    paypalResult = response;
                    // This label differs from the "PAYPAL" that getGatewayName records for hosted
                    // PayPal payments, so the tracker stores the two flows under distinct names.
                    tracker.savePayment(context, paypalResult.getReference(), "PAYPAL_EXPRESS");
                    callback.onSuccess(paypalResult);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Follows the same init pattern as PayPal Express but saves under "AFTERPAY". The completion
     * call for it is startPayment, which calls completeAfterpayPayment2.
     */
    public void initAfterpay(ConnectivityChecker connectivityChecker, String sid, final ResultCallback<AfterpayInitResponse> callback,
                             final Context context) {


        if (connectivityChecker.isOnline()) {

            apiService.startAfterpayPayment(connectivityChecker, sid, new ResultCallback<AfterpayInitResponse>() {
                @Override
                public void onSuccess(AfterpayInitResponse response) {
                    afterpayResult = response;
                    tracker.savePayment(context, afterpayResult.getReference(), "AFTERPAY");
                    callback.onSuccess(response);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Starts Clearpay Express through startClearpayExpress and stores the reply in the public
     * accountResult. Unlike the other init calls that save references, it saves nothing with the
     * tracker.
     */
    public void fetchCheckoutSession(Context context, ConnectivityChecker connectivityChecker, String sid,
                                     final ResultCallback<ClearPayInitResponse> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.startClearpayExpress(context, connectivityChecker, sid, new ResultCallback<ClearPayInitResponse>() {
                @Override
                public void onSuccess(ClearPayInitResponse response) {

                    accountResult = response;
                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Starts a payment through startHoolahPayment, passing the enum method as issuerId, and caches
     * the reply in paymentResult. fetchWallet, which calls completeHoolahPayment, is the matching
     * completion call in this class.
     */
    public void createIdealPayment(Context context, ConnectivityChecker connectivityChecker,
                                   String id, PaymentMethod2 issuerId, final ErrorCallback<HoolahInitResponse2> callback) {


        if (connectivityChecker.isOnline()) {

            // ErrorCallback carries both a message and a numeric code, and both are relayed
            // exactly as received.
            apiService.startHoolahPayment(context, connectivityChecker, id, issuerId, new ErrorCallback<HoolahInitResponse2>() {
                @Override
                public void onSuccess(HoolahInitResponse2 response) {
                    paymentResult = response;
                    if (callback != null) {
                        callback.onSuccess(paymentResult);
                    }

                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Starts an iDEAL redirect for the chosen gateway and bank. A non-null reply sets idealUrl,
     * resets confirmed and saves the reference, which makes hasPendingPayment true until
     * confirmPayment succeeds. A null reply changes no state but still reaches the caller as a
     * success.
     */
    public void startIdeal(Context context, ConnectivityChecker connectivityChecker, String sid, String gatewayId,
                           String bankId, final ResultCallback<IdealInitResponse> callback) {

        if (connectivityChecker.isOnline()) {
            apiService.startIdealPayment(context, connectivityChecker, sid, gatewayId, bankId, new ResultCallback<IdealInitResponse>() {
                @Override
                public void onSuccess(IdealInitResponse response) {
                    if (response != null) {
                        idealUrl = response.getReference();
                        // A flag left true by an earlier flow would hide this payment as pending.
                        confirmed = false;
                        // PaymentMethod2.IDEAL.name() yields "IDEAL", the same label
                        // getGatewayName gives a hosted iDEAL payment.
                        tracker.savePayment(context, idealUrl, PaymentMethod2.IDEAL.name());
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                public void onError(int code) {
                    if (callback != null) {
                        callback.onError(code);
                    }
                }
            });
        } else {
            callback.onError(1);
        }

    }

    /**
     * Forwards url to the service along with sid. The reply's reference is saved under "KLARNA
     * CREDIT", which contains a space unlike the other labels. submitOrder, through
     * completeKlarnaPayment, is the matching completion call.
     */
    public void initKlarna(ConnectivityChecker connectivityChecker, String url, String sid, final ResultCallback<KlarnaInitResponse> callback,
                           final Context context) {


        if (connectivityChecker.isOnline()) {

            apiService.startKlarnaPayment(connectivityChecker, url, sid, new ResultCallback<KlarnaInitResponse>() {
                @Override
                public void onSuccess(KlarnaInitResponse response) {
                    klarnaResult = response;
                    tracker.savePayment(context, klarnaResult.getReference(), "KLARNA CREDIT");

                    callback.onSuccess(response);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Starts a payment through startQuavitraPayment and caches the reply as tokenResult. Unlike
     * startHostedPayment with QUAVITRA, it saves no reference with the tracker.
     */
    public void loadCardToken(Context context, ConnectivityChecker connectivityChecker,
                              String tn, PaymentMethod2 body, final ErrorCallback<QuavitraInitResponse2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.startQuavitraPayment(context, connectivityChecker, tn, body, new ErrorCallback<QuavitraInitResponse2>() {
                @Override
                public void onSuccess(QuavitraInitResponse2 response) {

                    tokenResult = response;
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Starts a payment through startRelyPayment and caches the reply for getHostedResult, with no
     * tracker save. fetchPaymentMethods, which calls processRelyPayment, is the matching
     * completion call.
     */
    public void loadHostedOrder(Context context, ConnectivityChecker connectivityChecker, String id,
                                PaymentMethod2 body, final ErrorCallback<PaymentInitResponse> callback) {


        if (connectivityChecker.isOnline()) {


            apiService.startRelyPayment(context, connectivityChecker, id, body, new ErrorCallback<PaymentInitResponse>() {
                @Override
                public void onSuccess(PaymentInitResponse response) {
                    hostedResult = response;

                    callback.onSuccess(response);

                }

                @Override
                public void onError(String message) {
                    callback.onError(message);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Completes through completeGiftCardPayment. It stores the result and sets confirmed from
     * isSuccess but never calls tracker.onPaymentConfirmed, so a success is recorded in this
     * object only.
     */
    public void fetchPaymentDetails(Context context, ConnectivityChecker connectivityChecker, String sid, final ResultCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.completeGiftCardPayment(context, connectivityChecker, sid, new ResultCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {
                    paymentResponse = response;
                    confirmed = paymentResponse.isSuccess();

                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(int code) {

                    if (callback != null) {
                        callback.onError(code);
                    }
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Sends the token payload through payWithGooglePay2 and passes the invoice back without
     * caching it or touching confirmed.
     */
    public void fetchInvoice(Context context, ConnectivityChecker connectivityChecker, String sid,
                             TokenPayload body, final ResultCallback<PaymentInvoice> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.payWithGooglePay2(context, connectivityChecker, sid, body, new ResultCallback<PaymentInvoice>() {
                @Override
                public void onSuccess(PaymentInvoice response) {

                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                public void onError(int code) {
                    if (callback != null) {
                        callback.onError(code);
                    }
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Caches the hosted session reply and saves its reference under getGatewayName(method).
     * Example: SOFORT saves the reference with "SOFORT", while RELY has no case there, so the
     * saved label is null. Both connectedContext and method are final because the anonymous
     * callback reads them.
     */
    public void startHostedPayment(final Context connectedContext, ConnectivityChecker connectivityChecker, String tn,
                                   final PaymentMethod2 method, final ErrorCallback<HostedPaymentResponse> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.payWithHostedPayment(connectedContext, connectivityChecker, tn, method, new ErrorCallback<HostedPaymentResponse>() {
                @Override
                public void onSuccess(HostedPaymentResponse response) {
                    session = response;

                    tracker.savePayment(connectedContext, session.getReference(), getGatewayName(method));
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(String message) {

                    callback.onError(message);
                }

                @Override
                public void onError(int code) {

                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Pays with a stored card token and overwrites the session field that startHostedPayment also
     * uses. It saves no reference, so neither the tracker nor hasPendingPayment learns of this
     * payment.
     */
    public void startPaymentWithToken(Context context, ConnectivityChecker connectivityChecker, String cardToken,
                                      String token, final ErrorCallback<HostedPaymentResponse> callback) {


        if (connectivityChecker.isOnline()) {
            apiService.payWithSavedCard(context, connectivityChecker, cardToken, token, new ErrorCallback<HostedPaymentResponse>() {
                @Override
                public void onSuccess(HostedPaymentResponse response) {
                    session = response;
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(String message) {

                    callback.onError(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Completes PayPal Express. confirmed is taken from the PaypalCompleteResponse, and the
     * tracker is notified only on success, before the caller's callback runs. paymentResponse is
     * left as it was, because this reply is not a PaymentResult2.
     */
    public void startAuthorization(ConnectivityChecker connectivityChecker, final PaypalCompleteRequest request, String sid,
                                   final ResultCallback<PaypalCompleteResponse> callback, final Context context) {

        if (connectivityChecker.isOnline()) {
            apiService.completePaypalExpress(connectivityChecker, request, sid, new ResultCallback<PaypalCompleteResponse>() {
                @Override
                public void onSuccess(PaypalCompleteResponse response) {
                    confirmed = response.isSuccess();

                    if (confirmed) {
                        tracker.onPaymentConfirmed(context);
                    }

                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * A second PayPal completion call, whose reply is a HostedPaymentResponse. It writes no field
     * and notifies nothing, so isConfirmed keeps whatever an earlier flow set.
     */
    public void completeAuthorization(ConnectivityChecker connectivityChecker, PaypalCompleteRequest request, String sid,
                                      final ResultCallback<HostedPaymentResponse> callback, final Context context) {
        if (connectivityChecker.isOnline()) {
            apiService.confirmPaypalPayment(connectivityChecker, request, sid, new ResultCallback<HostedPaymentResponse>() {
                @Override
                public void onSuccess(HostedPaymentResponse response) {

                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Completes Clearpay Express through completeClearpayExpress. The result is cached in
     * paymentResponse, but confirmed and the tracker are not touched, so isConfirmed does not
     * reflect this result.
     */
    public void loadPaymentConfirmation(Context context, ConnectivityChecker connectivityChecker, String transactionId,
                                        String transactionToken, final ResultCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.completeClearpayExpress(context, connectivityChecker, transactionId, transactionToken,
                    new ResultCallback<PaymentResult2>() {
                        @Override
                        public void onError(int code) {
                            callback.onError(code);
                        }

                        @Override
                        public void onSuccess(PaymentResult2 response) {
                            paymentResponse = response;

                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });

        } else {
            callback.onError(1);
        }


    }

    /**
     * Checks a Clearpay Express transaction through verifyClearpayExpress and passes the result
     * through without caching it. Repeated status checks therefore leave all state unchanged.
     */
    public void loadPaymentStatus(Context context, ConnectivityChecker connectivityChecker, String transactionId,
                                  String transactionToken, final ResultCallback<PaymentResult2> callback) {

        if (connectivityChecker.isOnline()) {

            apiService.verifyClearpayExpress(context, connectivityChecker, transactionId, transactionToken, new ResultCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {

                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }


    }

    /**
     * Completes Afterpay. The result replaces paymentResponse and confirmed becomes its isSuccess;
     * only on success is the tracker told, before the caller. Example: a failed result after an
     * earlier success sets confirmed back to false and skips the tracker.
     */
    public void startPayment(ConnectivityChecker connectivityChecker, String sid,
                             final ResultCallback<PaymentResult2> callback, final Context context) {


        if (connectivityChecker.isOnline()) {

            apiService.completeAfterpayPayment2(connectivityChecker, sid, new ResultCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {

                    paymentResponse = response;
                    confirmed = paymentResponse.isSuccess();
                    if (confirmed) {
                        tracker.onPaymentConfirmed(context);
                    }

                    callback.onSuccess(response);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Completes the payment begun by createIdealPayment through completeHoolahPayment. It updates
     * paymentResponse and confirmed but sends no confirmation to the tracker.
     */
    public void fetchWallet(Context context, ConnectivityChecker connectivityChecker, String id,
                            final ErrorCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.completeHoolahPayment(context, connectivityChecker, id, new ErrorCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {
                    paymentResponse = response;
                    confirmed = paymentResponse.isSuccess();
                    callback.onSuccess(response);


                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Completes iDEAL through completeIdealPayment without caching the result. A success sets
     * confirmed, notifies the tracker and clears idealUrl. A failed or null result leaves both
     * fields as they were, so after startIdeal, hasPendingPayment still answers true after a
     * failed attempt.
     */
    public void confirmPayment(Context context, String id, ConnectivityChecker connectivityChecker, String idealId,
                               final ResultCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.completeIdealPayment(context, id, connectivityChecker, idealId, new ResultCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // Goes through setConfirmed rather than assigning the field; both
                            // write the same flag.
                            setConfirmed(true);
                            tracker.onPaymentConfirmed(context);
                            // Drops the confirmed payment's reference, so hasPendingPayment answers false
                            // whatever a later flow writes to confirmed.
                            idealUrl = null;
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(int code) {
                    if (callback != null) {
                        callback.onError(code);
                    }
                }
            });

        } else {
            callback.onError(1);
        }
    }

    /**
     * Uses the same store-then-confirm pattern as startPayment, but through completeKlarnaPayment
     * with authToken and clientId. The caller receives paymentResponse, which is the same object
     * as response.
     */
    public void submitOrder(ConnectivityChecker connectivityChecker, String id, String authToken, String clientId,
                            final ResultCallback<PaymentResult2> callback, final Context context) {


        if (connectivityChecker.isOnline()) {

            apiService.completeKlarnaPayment(connectivityChecker, id, authToken, clientId, new ResultCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {
                    paymentResponse = response;
                    confirmed = paymentResponse.isSuccess();
                    if (confirmed) {
                        tracker.onPaymentConfirmed(context);
                    }
                    callback.onSuccess(paymentResponse);


                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, context);

        } else {
            callback.onError(1);
        }
    }

    /**
     * Reads a hosted payment result through fetchHostedPaymentResult, which takes sid before
     * connectivityChecker. It stores the result and sets confirmed from isSuccess without
     * notifying the tracker.
     */
    public void fetchHostedDetails(Context context, ConnectivityChecker connectivityChecker, String sid, String paymentId,
                                   final ErrorCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {
            apiService.fetchHostedPaymentResult(context, sid, connectivityChecker, paymentId, new ErrorCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 result) {
                    paymentResponse = result;
                    confirmed = paymentResponse.isSuccess();
                    callback.onSuccess(result);


                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Completes a payment through processRelyPayment rather than listing methods. The outcome
     * updates confirmed and paymentResponse the same way fetchHostedDetails does.
     */
    public void fetchPaymentMethods(Context context, ConnectivityChecker connectivityChecker, String sid,
                                    final ErrorCallback<PaymentResult2> callback) {

        if (connectivityChecker.isOnline()) {
            apiService.processRelyPayment(context, connectivityChecker, sid, new ErrorCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {
                    paymentResponse = response;
                    confirmed = paymentResponse.isSuccess();
                    callback.onSuccess(paymentResponse);


                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Calls the same completeIdealPayment as confirmPayment, but with different effects. Every
     * reply is stored and sets confirmed to isSuccess, so a failure clears an earlier success.
     * idealUrl is kept, so hasPendingPayment stays false only while confirmed remains true.
     */
    public void initiatePayment(Context context, String id, ConnectivityChecker connectivityChecker, String idealId,
                                final ErrorCallback<PaymentResult2> callback) {


        if (connectivityChecker.isOnline()) {

            apiService.completeIdealPayment(context, id, connectivityChecker, idealId, new ErrorCallback<PaymentResult2>() {
                @Override
                public void onSuccess(PaymentResult2 response) {
                    paymentResponse = response;
                    confirmed = paymentResponse.isSuccess();
                    if (confirmed) {
                        tracker.onPaymentConfirmed(context);
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onError(int code) {

                    if (callback != null) {
                        callback.onError(code);
                    }
                }

                @Override
                public void onError(String message) {
                    if (callback != null) {
                        callback.onError(message);
                    }
                }
            });

        } else {
            callback.onError(1);
        }

    }

    // Gateway name recorded with a hosted payment; null for methods without one
    private String getGatewayName(PaymentMethod2 method) {
        // method must be non-null, because switching on a null enum reference throws
        // NullPointerException. Each listed constant maps to its own name, e.g. WECHAT gives
        // "WECHAT", so for these the result equals method.name().
        switch (method) {

            case CARD:
                return "CARD";
            case PAYPAL:
                return "PAYPAL";
            case IDEAL:
                return "IDEAL";
            case SOFORT:
                return "SOFORT";
            case GIROPAY:
                return "GIROPAY";
            case MASTERPASS:
                return "MASTERPASS";
            case VISA_CHECKOUT:
                return "VISA_CHECKOUT";
            case WECHAT:
                return "WECHAT";
            case UNIONPAY:
                return "UNIONPAY";
            case ALIPAY:
                return "ALIPAY";
            case TRUSTLY:
                return "TRUSTLY";
            case QUAVITRA:
                return "QUAVITRA";
        }

        return null;
    }


    /**
     * Returns the reference set by startIdeal. It is null before that call and again after a
     * successful confirmPayment.
     */
    public String getPaymentReference() {
        return idealUrl;
    }

    public PaymentInitResponse getHostedResult() {
        return hostedResult;
    }


    /**
     * Reflects whichever flow wrote confirmed last. Of the init calls, only startIdeal resets it.
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * True while an iDEAL payment started here waits for the shopper to come back from the bank.
     */
    public boolean hasPendingPayment() {
        // Example: after startIdeal stores reference R, idealUrl is R and confirmed is false,
        // giving true. A later successful initiatePayment sets confirmed true and yields false
        // while idealUrl stays R. Any later failure in a flow that writes confirmed flips the
        // answer back to true.
        return idealUrl != null && !confirmed;
    }

    public AfterpayInitResponse getAfterpayResult() {
        return afterpayResult;
    }

    public ClearPayInitResponse getAccountResult() {
        return accountResult;
    }

    public KlarnaInitResponse getKlarnaResult() {
        return klarnaResult;
    }

    public QuavitraInitResponse2 getTokenResult() {
        return tokenResult;
    }

    public PaypalExpressResponse getPaypalResult() {
        return paypalResult;
    }

    /**
     * Returns the same list the loadOrders caller received, not a copy. It is null before the
     * first successful load.
     */
    public List<app.order.PaymentMethod2> getItems() {
        return items;
    }

    /**
     * Holds the reply from whichever of startHostedPayment or startPaymentWithToken succeeded
     * last.
     */
    public HostedPaymentResponse getSession() {
        return session;
    }

    /**
     * Several completion flows write this field, so the stored result may belong to a different
     * payment method than the most recent init call.
     */
    public PaymentResult2 getPaymentResponse() {
        return paymentResponse;
    }

    /**
     * Overrides the flag directly, which also changes hasPendingPayment: setConfirmed(false) while
     * an idealUrl is still held makes it answer true again.
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Holds the reply from createIdealPayment, not from startIdeal.
     */
    public HoolahInitResponse2 getPaymentResult() {
        return paymentResult;
    }

    /**
     * A constant with no case in getGatewayName has its hosted payments saved with a null gateway
     * label. TOUCHN_GO_EWALLET through CLEARPAY_EXPRESS have no case, except QUAVITRA.
     */
    public enum PaymentMethod2 {
        CARD,
        PAYPAL,
        /**
         * IDEAL.name() is also the label startIdeal saves, so iDEAL references from startIdeal and
         * from startHostedPayment share the label "IDEAL".
         */
        IDEAL,
        SOFORT,
        GIROPAY,
        MASTERPASS,
        VISA_CHECKOUT,
        WECHAT,
        UNIONPAY,
        ALIPAY,
        TRUSTLY,
        TOUCHN_GO_EWALLET,
        BOOST,
        GRABPAY,
        RAZERPAY,
        FPX,
        HOOLAH_BNPL,
        RELY,
        QUAVITRA,
        CLEARPAY_EXPRESS,
    }
}
