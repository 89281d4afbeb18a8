/*
 * Sends each checkout payment step to a Retrofit cart payment service and turns each asynchronous
 * result into either a success body or an integer error code on the caller's callback. One lazily
 * created instance relies on static state that every call shares: an unauthenticated service, an
 * authenticated service built on first use while a customer is logged in, the app configuration
 * that supplies the site id and locale, and the customer repository most recently passed to
 * getInstance. Each public method builds one request body, gets a service through getService,
 * enqueues the call and returns at once. Several flows pair a start call with a complete or verify
 * call that sends the same type string.
 */
package app.checkout;

import android.content.Context;

import idealinit.IdealInitResponse;
import afterpay.AfterpayInitResponse;
import afterpay.AfterpayPaymentRequest;
import clearpay.ClearPayInitRequest;
import clearpay.ClearPayInitResponse;
import clearpay.ClearPayPaymentRequest;
import clearpay.ClearPayVerifyRequest;
import app.commerce.ConnectivityChecker;
import app.commerce.RepositoryFactory;
import app.commerce.ResponseConverter;
import config.AppConfig;
import app.faq.callback.ErrorCallback;
import app.faq.callback.ResultCallback;
import app.faq.callback.TokenPayload;
import hoolah.HoolahInitRequest;
import hoolah.HoolahInitResponse2;
import ideal.IdealInitRequest;
import ideal.IdealIssuers;
import ideal.IdealPaymentRequest;
import app.invoice.PaymentInvoice;
import klarna.KlarnaCompleteRequest;
import klarna.KlarnaInitRequest;
import klarna.KlarnaInitResponse;
import app.quavitra.QuavitraCompleteRequestBody2;
import app.quavitra.QuavitraInitRequestBody2;
import app.quavitra.QuavitraInitResponse2;
import network.ServiceFactory;
import app.order.PaymentMethod2;
import paypal.PaypalCompleteRequest;
import paypal.PaypalCompleteResponse;
import paypal.PaypalExpressRequest;
import paypal.PaypalExpressResponse;
import com.size.R;
import terminal.TerminalList;

import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedError;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedErrorResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResultRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedSavedCardPaymentRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentInitRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentInitResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentProcessRequest;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;
import com.privirio.meshcommercesdk.retrofit.service.cart.CartPaymentService;

import customer.CustomerRepositoryImpl;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its only constructor is private, so every object comes from getInstance, and the methods read
 * static fields that getInstance has already filled.
 */
public class CheckoutPayments {

    /**
     * The single shared object, created on the first getInstance call and kept in the static field
     * from then on.
     */
    private static CheckoutPayments instance;

    /**
     * Service without authentication, created once together with instance; getService returns it
     * whenever no customer is logged in.
     */
    private static CartPaymentService defaultService;
    /**
     * Authenticated service, built lazily by getService on the first call made while logged in. It
     * is then reused for every later logged-in call, even after getInstance has been given a
     * different repository.
     */
    private static CartPaymentService contextService;

    /**
     * Supplies the site id that every service call here passes first, and the locale that most
     * calls also pass.
     */
    private static AppConfig sessionProvider;
    /**
     * Repository used for the login check and for building the authenticated service. It is
     * replaced on every getInstance call, so the most recent caller's repository applies to all
     * later requests from every caller.
     */
    private static CustomerRepository customers;

    /**
     * Returns the shared object and creates it, the unauthenticated service and the configuration
     * only on the first call. The repository argument is stored on every call, so a later call
     * with another repository changes which one the login check in getInstance's callers uses.
     */
    public static CheckoutPayments getInstance(CustomerRepository customerRepository) {
        if (instance == null) {
            instance = new CheckoutPayments();
            // Inside the null check, so the unauthenticated service and the configuration are set
            // up exactly once per process.
            defaultService = ServiceFactory.create(CartPaymentService.class);
            sessionProvider = AppConfig.getInstance();
        }

        // Outside the null check, so this runs on each call; a null argument is stored as well and
        // later reaches RepositoryFactory and CustomerRepositoryImpl in getService.
        customers = customerRepository;

        return instance;
    }

    /**
     * Empty and private, so getInstance is the only way to get an object and the static fields are
     * always initialised before any method runs.
     */
    private CheckoutPayments() {
    }

    /**
     * Picks the service for a single request. Login state is checked anew each time, so the same
     * object switches between the authenticated and the unauthenticated service as the customer
     * logs in or out. Every public method calls this, either first or just before enqueueing.
     */
    private CartPaymentService getService(Context context) {
        if (RepositoryFactory.createOrderManager(customers).isLoggedIn(context)) {
            // Reuses the cached authenticated service; the site id and repository it was built
            // with stay fixed after the first build.
            if (contextService != null) {
                return contextService;
            }

            // Builds the authenticated service from the context, site id and repository wrapper,
            // then caches it in the static field for all later logged-in calls.
            contextService = ServiceFactory.createAuthenticated(context, CartPaymentService.class, sessionProvider.getSiteId(), CustomerRepositoryImpl.getInstance(customers));

            return contextService;
        }

        // Logged-out requests all share the service created in getInstance.
        return defaultService;
    }

    /**
     * Complete the PayPal Express payment
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param request             PayPal completion request
     * @param orderCode           ID of the current checkout's order
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see PaypalCompleteResponse
     */
    public void completePaypalExpress(ConnectivityChecker connectivityChecker, PaypalCompleteRequest request, String orderCode, final ResultCallback<PaypalCompleteResponse> callback, Context context) {
        // Sends the completion body unchanged, with site id and order code but no locale.
        // Enqueueing returns at once, and the result arrives later through one of the two
        // overrides below.
        getService(context).paypalExpressPaymentComplete(sessionProvider.getSiteId(), orderCode, request).enqueue(new Callback<PaypalCompleteResponse>() {
            @Override
            public void onResponse(Call<PaypalCompleteResponse> call, Response<PaypalCompleteResponse> response) {
                // Only a 2xx status counts as success, and the body is handed over as it was
                // received, without checks.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Any non-2xx status becomes 2, whatever the error body says. toErrorCode also
                    // returns 2 for non-I/O failures, so the caller cannot tell these two cases
                    // apart.
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaypalCompleteResponse> call, Throwable t) {
                // Transport failure: an IOException, such as a refused connection or a socket
                // timeout, becomes 1 and any other Throwable becomes 2.
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Send confirmation for paypal payment
     *
     * @param connectivityChecker can check if we have internet connection
     * @param request             request to send
     * @param callback            will either provide a response or an error code
     * @param context             override context
     */
    public void confirmPaypalPayment(ConnectivityChecker connectivityChecker, PaypalCompleteRequest request, String paymentReference, final ResultCallback<HostedPaymentResponse> callback, Context context) {
        // The second argument is paymentReference rather than an order code, followed by the
        // constant 1 and the request. As in completePaypalExpress, no locale is sent.
        getService(context).paypalPaymentConfirmation(sessionProvider.getSiteId(), paymentReference, 1, request).enqueue(new Callback<HostedPaymentResponse>() {

            @Override
            public void onResponse(Call<HostedPaymentResponse> call, Response<HostedPaymentResponse> response) {
                // Same success rule and the same 2 and toErrorCode mapping as
                // completePaypalExpress.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<HostedPaymentResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Completes the express checkout opened by startClearpayExpress by sending the order token
     * together with a fixed type string. The result follows the common rule: the body on 2xx, 2
     * for any other status, and toErrorCode on transport failure.
     */
    public void completeClearpayExpress(Context context, ConnectivityChecker connectivityChecker, String orderToken, String orderCode, final ResultCallback<PaymentResult2> callback) {
        CartPaymentService service = getService(context);

        // This type string equals the third argument that startClearpayExpress passes to its init
        // request, so both steps name the same payment type.
        ClearPayPaymentRequest paymentRequest = new ClearPayPaymentRequest(orderToken, "CLEARPAY_EXPRESS");

        service.completeClearPayExpressPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), paymentRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Sends the payment reference and a flag set to true to the verify endpoint for the same
     * order. Unlike completeClearpayExpress, the body carries no type string.
     */
    public void verifyClearpayExpress(Context context, ConnectivityChecker connectivityChecker, String paymentReference, String orderCode, final ResultCallback<PaymentResult2> callback) {
        CartPaymentService service = getService(context);

        ClearPayVerifyRequest request = new ClearPayVerifyRequest(paymentReference, true);

        // The response type is the same PaymentResult2 that completeClearpayExpress returns, so
        // callers handle verify and complete results alike.
        service.verifyClearPayExpressPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), request).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Complete the Afterpay payment.
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param orderCode           ID of the current checkout's order
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see PaymentResult2
     */
    public void completeAfterpayPayment2(ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<PaymentResult2> callback, Context context) {
        // Sends a newly constructed request with no fields set, whereas startAfterpayPayment fills
        // in ok and fail URLs before its init call.
        getService(context).completeAfterpayPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), new AfterpayPaymentRequest()).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Complete the Hoolah payment.
     *
     * @param connectivityChecker Can check if we have Internet connection
     * @param orderCode           Code of the hoolah order
     * @param callback            Will either provide a response or an error code
     * @param context             Current context override
     * @see PaymentResult2
     */
    public void completeHoolahPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, final ErrorCallback<PaymentResult2> callback) {
        // Results go to an ErrorCallback rather than a ResultCallback, and this method does not
        // read the error body: every non-2xx status becomes 2.
        CartPaymentService service = getService(context);

        PaymentProcessRequest paymentProcessRequest = new PaymentProcessRequest();
        // Same type string that startHoolahPayment puts in its init request.
        paymentProcessRequest.setType("HOOLAH_BNPL");

        // Uses the provider-specific completeHoolahPayment endpoint, with the type in the body as
        // well.
        service.completeHoolahPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), paymentProcessRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * The paymentReference argument is sent as the issuer id, as startIdealPayment also does with
     * its own paymentReference, and both requests carry the type "IDEAL".
     */
    public void completeIdealPayment(Context context, String orderCode, ConnectivityChecker connectivityChecker, String paymentReference, final ResultCallback<PaymentResult2> callback) {
        CartPaymentService service = getService(context);

        IdealPaymentRequest paymentRequest = new IdealPaymentRequest();
        paymentRequest.setType("IDEAL");
        paymentRequest.setIssuerId(paymentReference);

        // Non-2xx responses give 2 without reading the error body.
        service.completeIdealPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), paymentRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Note how the arguments map onto the completion body: paymentReference becomes the
     * authorization token, clientToken becomes the order id, and orderCode only identifies the
     * order in the service call.
     */
    public void completeKlarnaPayment(ConnectivityChecker connectivityChecker, String orderCode, String paymentReference, String clientToken, final ResultCallback<PaymentResult2> callback, Context context) {
        CartPaymentService service = getService(context);

        KlarnaCompleteRequest klarnaCompleteRequest = new KlarnaCompleteRequest();
        klarnaCompleteRequest.setAuthorizationToken(paymentReference);
        klarnaCompleteRequest.setOrderId(clientToken);
        // A fixed base URL is sent with every completion, whatever the site id or locale.
        klarnaCompleteRequest.setBaseUrl("https://www.storefront.example");

        // The same ok, fail and timeout URLs that startKlarnaPayment sets on its init request.
        TerminalList terminalList = new TerminalList();
        terminalList.setOkUrl("http://ok/");
        terminalList.setFailUrl("http://fail/");
        terminalList.setTimeoutUrl("http://timeout/");
        klarnaCompleteRequest.setTerminals(terminalList);

        // Common result mapping: the body on 2xx, 2 for any other status, and toErrorCode on
        // failure.
        service.completeKlarnaPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), klarnaCompleteRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Complete the Quavitra payment.
     *
     * @param connectivityChecker Can check if we have Internet connection
     * @param orderCode           Code of the order
     * @param paymentReference    Identifier of the initiated payment
     * @param callback            Will either provide a response or an error code
     * @param context             Current context override
     * @see PaymentResult2
     */
    public void completeQuavitraPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, String paymentReference, final ErrorCallback<PaymentResult2> callback) {
        CartPaymentService service = getService(context);

        // Same type string as startQuavitraPayment. The reference returned by the init step is
        // passed back here.
        QuavitraCompleteRequestBody2 paymentProcessRequest = new QuavitraCompleteRequestBody2(paymentReference, "QUAVITRA");

        // Like completeHoolahPayment, this reports any non-2xx status as 2 without reading the
        // error body, although startQuavitraPayment does decode 409 errors.
        service.completeQuavitraPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), paymentProcessRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Process Rely payment
     *
     * @param connectivityChecker Can check if we have Internet connection
     * @param orderCode           Code of the rely order
     * @param callback            Will either provide a response or an error code
     * @param context             Current context override
     * @see PaymentResult2
     */
    public void processRelyPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, final ErrorCallback<PaymentResult2> callback) {
        CartPaymentService service = getService(context);

        // Same "RELY" type that startRelyPayment sets; the process call itself carries no return
        // URLs.
        PaymentProcessRequest paymentProcessRequest = new PaymentProcessRequest();
        paymentProcessRequest.setType("RELY");

        // Goes to the generic processPayment endpoint rather than a provider-specific one, so the
        // type string is the only field in the body that names the method.
        service.processPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), paymentProcessRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // A 409 status carries a stock error code that is mapped to 96 or 97
                    HostedError error = ResponseConverter.parseHostedResponse(response, HostedErrorResponse.class).getError();
                    // The 409 is read from the status field inside the parsed error body, so a 409
                    // status line whose body lacks that field falls through to 2. For example,
                    // body status 409 with code "STOCK_3" gives 97, body status 409 with code "X"
                    // passes the body's own error code through, and body status 500 gives 2.
                    if (error != null && error.getStatus() != null && error.getStatus() == 409) {
                        final String code = error.getCode();
                        if ("STOCK_2".equals(code)) {
                            callback.onError(96);
                        } else if ("STOCK_3".equals(code)) {
                            callback.onError(97);
                        } else {
                            // Forwards the integer carried in the error body, so callers can
                            // receive values other than 1, 2, 96 and 97.
                            callback.onError(error.getErrorCode());
                        }
                    } else {
                        // Reached when parsing yields no error object, or when its status is
                        // missing or is not 409.
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * The argument roles are swapped compared with the other methods: orderCode is written into
     * the body's payment reference, while paymentReference takes the position where other calls
     * pass the order code.
     */
    public void fetchHostedPaymentResult(Context context, String orderCode, ConnectivityChecker connectivityChecker, String paymentReference, final ErrorCallback<PaymentResult2> callback) {
        CartPaymentService service = getService(context);

        HostedPaymentResultRequest paymentRequest = new HostedPaymentResultRequest();
        paymentRequest.setPaymentReference(orderCode);

        // Sends the site id first and the locale third, like the other locale-aware calls.
        service.getHostedPaymentResult(sessionProvider.getSiteId(), paymentReference, sessionProvider.getLocale(), paymentRequest).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Unlike every other method here, a non-2xx status is reported as 1. This is
                    // the same code toErrorCode gives I/O failures, so an HTTP error and a lost
                    // connection look the same to the caller.
                    callback.onError(1);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Fetches the issuer list for an order using only site id, order code and locale, with no
     * request body. A non-2xx status gives 2.
     */
    public void fetchIdealIssuers(Context context, ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<IdealIssuers> callback) {
        getService(context).getIdealPaymentIssuersList(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale()).enqueue(new Callback<IdealIssuers>() {
            @Override
            public void onResponse(Call<IdealIssuers> call, Response<IdealIssuers> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<IdealIssuers> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Reads payment details for orderCode without sending a body, and uses the common result
     * mapping.
     */
    public void fetchPaymentDetails(Context context, ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<PaymentResult2> callback) {
        getService(context).getPaymentDetails(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale()).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Get the list of payment methods
     * @param connectivityChecker can check if we have Internet connection
     * @param callback response with payment methods or error code
     * @param filter passed to the payment method request
     */
    public void fetchPaymentMethods(Context context, ConnectivityChecker connectivityChecker, final ResultCallback<List<PaymentMethod2>> callback, String filter) {
        // The filter is passed through as given, between site id and locale, and the list body is
        // handed over on success without being checked for null or empty.
        getService(context).getPaymentMethod(sessionProvider.getSiteId(), filter, sessionProvider.getLocale()).enqueue(new Callback<List<PaymentMethod2>>() {
            @Override
            public void onResponse(Call<List<PaymentMethod2>> call, Response<List<PaymentMethod2>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<List<PaymentMethod2>> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Start the PayPal Express payment
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param orderCode           ID of the current checkout's order
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see PaypalExpressResponse
     */
    public void startPaypalExpress(ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<PaypalExpressResponse> callback, Context context) {
        CartPaymentService service = getService(context);

        // Fixed ok and fail return URLs; unlike the terminal lists built elsewhere, no timeout URL
        // is set.
        PaypalExpressRequest request = new PaypalExpressRequest();
        request.setFailUrl("https://fail/");
        request.setOkUrl("https://ok/");

        // The start response is passed to the caller unchanged; a non-2xx status gives 2.
        service.getPaypalExpress(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), request).enqueue(new Callback<PaypalExpressResponse>() {
            @Override
            public void onResponse(Call<PaypalExpressResponse> call, Response<PaypalExpressResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaypalExpressResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Start the Afterpay payment.
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param orderCode           ID of the current checkout's order
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see AfterpayInitResponse
     */
    public void startAfterpayPayment(ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<AfterpayInitResponse> callback, Context context) {
        CartPaymentService service = getService(context);

        // The same ok and fail pair as startPaypalExpress, set on the request type that
        // completeAfterpayPayment2 sends empty.
        AfterpayPaymentRequest request = new AfterpayPaymentRequest();
        request.setFailUrl("https://fail/");
        request.setOkUrl("https://ok/");

        // A non-2xx status gives 2 without reading the error body.
        service.initAfterPayPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), request).enqueue(new Callback<AfterpayInitResponse>() {
            @Override
            public void onResponse(Call<AfterpayInitResponse> call, Response<AfterpayInitResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<AfterpayInitResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    public void startClearpayExpress(Context context, ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<ClearPayInitResponse> callback) {
        CartPaymentService service = getService(context);

        // The constructor takes two URLs and a type string; the type is the same one that
        // completeClearpayExpress sends.
        ClearPayInitRequest initRequest = new ClearPayInitRequest("http://cancel", "https://static.afterpay.com", "CLEARPAY_EXPRESS");

        // The init response is handed over as received; a non-2xx status gives 2.
        service.initClearPayExpressPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), initRequest).enqueue(new Callback<ClearPayInitResponse>() {
            @Override
            public void onResponse(Call<ClearPayInitResponse> call, Response<ClearPayInitResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<ClearPayInitResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Start the Hoolah payment.
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param orderCode           ID of the current checkout's order
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see HoolahInitResponse2
     */
    public void startHoolahPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, PaymentRepository2.PaymentMethod2 paymentMethod, final ErrorCallback<HoolahInitResponse2> callback) {
        CartPaymentService service = getService(context);

        // Sets success and cancel URLs plus the type string, but no failure URL.
        HoolahInitRequest initRequest = new HoolahInitRequest();
        initRequest.setSuccessUrl("http://ok/");
        initRequest.setCancelUrl("http://cancel");
        initRequest.setType("HOOLAH_BNPL");

        service.initHoolahPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), initRequest).enqueue(new Callback<HoolahInitResponse2>() {
            @Override
            public void onResponse(Call<HoolahInitResponse2> call, Response<HoolahInitResponse2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    HostedError error = ResponseConverter.parseHostedResponse(response, HostedErrorResponse.class).getError();
                    // Same body-status check as processRelyPayment. A 409 with code "STOCK_2"
                    // gives 96, "STOCK_3" gives 97, any other code forwards the body's error code,
                    // and everything else gives 2.
                    if (error != null && error.getStatus() != null && error.getStatus() == 409) {
                        final String code = error.getCode();
                        if ("STOCK_2".equals(code)) {
                            callback.onError(96);
                        } else if ("STOCK_3".equals(code)) {
                            callback.onError(97);
                        } else {
                            callback.onError(error.getErrorCode());
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<HoolahInitResponse2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    public void startIdealPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, String paymentReference, String paymentToken, final ResultCallback<IdealInitResponse> callback) {
        CartPaymentService service = getService(context);

        IdealInitRequest initRequest = new IdealInitRequest();
        initRequest.setType("IDEAL");
        initRequest.setIssuerId(paymentReference);
        // Builds the return URL by appending paymentToken to a custom scheme prefix; Java string
        // concatenation turns a null token into the text "null".
        initRequest.setReturnUrl("adyencheckoutlegacy://" + paymentToken);

        // A non-2xx status gives 2, and the init response is passed on unchanged.
        service.initIdealPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), initRequest).enqueue(new Callback<IdealInitResponse>() {
            @Override
            public void onResponse(Call<IdealInitResponse> call, Response<IdealInitResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<IdealInitResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    public void startKlarnaPayment(ConnectivityChecker connectivityChecker, String orderCode, String countryCode, final ResultCallback<KlarnaInitResponse> callback, Context context) {
        CartPaymentService service = getService(context);

        KlarnaInitRequest initRequest = new KlarnaInitRequest();
        // The country code is passed through as given, with no validation or defaulting.
        initRequest.setCountryCode(countryCode);

        // These ok, fail and timeout URLs match the ones completeKlarnaPayment sends, so both
        // steps describe the same terminals.
        TerminalList terminalList = new TerminalList();
        terminalList.setOkUrl("http://ok/");
        terminalList.setFailUrl("http://fail/");
        terminalList.setTimeoutUrl("http://timeout/");
        initRequest.setTerminals(terminalList);

        service.initKlarnaPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), initRequest).enqueue(new Callback<KlarnaInitResponse>() {
            @Override
            public void onResponse(Call<KlarnaInitResponse> call, Response<KlarnaInitResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<KlarnaInitResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Start the Quavitra payment.
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param orderCode           ID of the current checkout's order
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see QuavitraInitResponse2
     */
    public void startQuavitraPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, PaymentRepository2.PaymentMethod2 paymentMethod, final ErrorCallback<QuavitraInitResponse2> callback) {
        CartPaymentService service = getService(context);

        // The type must match the one completeQuavitraPayment sends.
        QuavitraInitRequestBody2 initRequest = new QuavitraInitRequestBody2("http://cancel", "https://ok/", "QUAVITRA");

        // Results go to an ErrorCallback, which can receive the stock-related codes as well as 2
        // and the forwarded error codes.
        service.initQuavitraPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), initRequest).enqueue(new Callback<QuavitraInitResponse2>() {
            @Override
            public void onResponse(Call<QuavitraInitResponse2> call, Response<QuavitraInitResponse2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    HostedError error = ResponseConverter.parseHostedResponse(response, HostedErrorResponse.class).getError();
                    // Reads the HTTP status line, not the status field in the error body that
                    // processRelyPayment checks. A 409 response whose body cannot be parsed into
                    // an error object still gives 2.
                    if (error != null && response.code() == 409) {
                        final String code = error.getCode();
                        if ("STOCK_2".equals(code)) {
                            callback.onError(96);
                        } else if ("STOCK_3".equals(code)) {
                            callback.onError(97);
                        } else {
                            // Forwards the error body's own code for any 409 other than the two
                            // stock codes.
                            callback.onError(error.getErrorCode());
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<QuavitraInitResponse2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Start Rely payment.
     *
     * @param connectivityChecker can check if we have internet connection
     * @param orderCode           ID of the current checkout's order
     * @param paymentMethod       Current selected payment method
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see PaymentInitResponse
     */
    public void startRelyPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, PaymentRepository2.PaymentMethod2 paymentMethod, final ErrorCallback<PaymentInitResponse> callback) {
        CartPaymentService service = getService(context);

        PaymentInitRequest initRequest = new PaymentInitRequest();
        // Unlike the other start methods, the return URLs come from string resources formatted
        // with the site id, so context is used directly here and a null context throws before any
        // request is built. Each of the four outcomes has its own resource.
        initRequest.setSuccessUrl(context.getString(R.string.rely_success_url, sessionProvider.getSiteId()));
        initRequest.setCancelUrl(context.getString(R.string.rely_cancel_url, sessionProvider.getSiteId()));
        initRequest.setFailureUrl(context.getString(R.string.rely_decline_url, sessionProvider.getSiteId()));
        initRequest.setPendingUrl(context.getString(R.string.rely_pending_url, sessionProvider.getSiteId()));
        // Same type that processRelyPayment sends in the follow-up call.
        initRequest.setType("RELY");

        // Uses the generic initPayment endpoint; the type string is the only field that names the
        // method.
        service.initPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), initRequest).enqueue(new Callback<PaymentInitResponse>() {
            @Override
            public void onResponse(Call<PaymentInitResponse> call, Response<PaymentInitResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    HostedError error = ResponseConverter.parseHostedResponse(response, HostedErrorResponse.class).getError();
                    // Like startQuavitraPayment, this checks the HTTP status line for 409 rather
                    // than the status inside the error body.
                    if (error != null && response.code() == 409) {
                        final String code = error.getCode();
                        if ("STOCK_2".equals(code)) {
                            callback.onError(96);
                        } else if ("STOCK_3".equals(code)) {
                            callback.onError(97);
                        } else {
                            callback.onError(error.getErrorCode());
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentInitResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Sends no body: the site id, order code and locale alone identify the gift card completion.
     * The result mapping is the common one.
     */
    public void completeGiftCardPayment(Context context, ConnectivityChecker connectivityChecker, String orderCode, final ResultCallback<PaymentResult2> callback) {
        getService(context).completePaymentWithGiftCard(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale()).enqueue(new Callback<PaymentResult2>() {
            @Override
            public void onResponse(Call<PaymentResult2> call, Response<PaymentResult2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentResult2> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Pay via Google Pay using the given token payload.
     *
     * @param connectivityChecker can check if we have Internet connection
     * @param orderCode           ID of the current checkout's order
     * @param tokenPayload        payload containing the token for the request
     * @param callback            will either provide a response or an error code
     * @param context             current context override
     * @see PaymentInvoice
     */
    public void payWithGooglePay2(Context context, ConnectivityChecker connectivityChecker, String orderCode, TokenPayload tokenPayload, final ResultCallback<PaymentInvoice> callback) {
        // Sends the token payload unchanged as the request body. Success yields the invoice body,
        // and a non-2xx status gives 2.
        getService(context).payWithGooglePay(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), tokenPayload).enqueue(new Callback<PaymentInvoice>() {
            @Override
            public void onResponse(Call<PaymentInvoice> call, Response<PaymentInvoice> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PaymentInvoice> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    public void payWithHostedPayment(final Context context, ConnectivityChecker connectivityChecker, String orderCode, PaymentRepository2.PaymentMethod2 paymentMethod, final ErrorCallback<HostedPaymentResponse> callback) {
        CartPaymentService service = getService(context);

        HostedPaymentRequest request = new HostedPaymentRequest();
        // The payment type is paymentMethod's toString value, so a null paymentMethod throws a
        // NullPointerException here, before any request is sent.
        request.setType(paymentMethod.toString());

        // The same ok, fail and timeout URLs used by the Klarna terminal lists, held in final
        // locals and then set on a TerminalList.
        final String successUrl = "http://ok/";
        final String failureUrl = "http://fail/";
        final String timeoutUrl = "http://timeout/";
        final TerminalList terminals = new TerminalList();
        terminals.setOkUrl(successUrl);
        terminals.setFailUrl(failureUrl);
        terminals.setTimeoutUrl(timeoutUrl);
        request.setTerminals(terminals);

        // The request body carries only the type and the terminals; the order is identified by
        // orderCode in the call.
        service.payWithHostedPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), request).enqueue(new Callback<HostedPaymentResponse>() {
            @Override
            public void onResponse(Call<HostedPaymentResponse> call, Response<HostedPaymentResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    HostedError error = ResponseConverter.parseHostedResponse(response, HostedErrorResponse.class).getError();
                    // Takes the 409 from the HTTP status line, as startQuavitraPayment and
                    // startRelyPayment do; otherwise the STOCK_2, STOCK_3 and forwarded-code
                    // mapping is identical.
                    if (error != null && response.code() == 409) {
                        final String code = error.getCode();
                        if ("STOCK_2".equals(code)) {
                            callback.onError(96);
                        } else if ("STOCK_3".equals(code)) {
                            callback.onError(97);
                        } else {
                            callback.onError(error.getErrorCode());
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<HostedPaymentResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    /**
     * Pays with a stored card identified by cardTokenId. Here the request is built before
     * getService is called, while most methods get the service first; the login check still runs
     * before the call is enqueued.
     */
    public void payWithSavedCard(Context context, ConnectivityChecker connectivityChecker, String orderCode, String cardTokenId, final ErrorCallback<HostedPaymentResponse> callback) {
        HostedSavedCardPaymentRequest request = new HostedSavedCardPaymentRequest();
        request.setCardTokenID(cardTokenId);

        final String successUrl = "http://ok/";
        final String failureUrl = "http://fail/";
        final String timeoutUrl = "http://timeout/";
        final TerminalList terminals = new TerminalList();
        terminals.setOkUrl(successUrl);
        terminals.setFailUrl(failureUrl);
        terminals.setTimeoutUrl(timeoutUrl);
        request.setTerminals(terminals);

        // Same site id, order code and locale arguments as payWithHostedPayment, but with the
        // saved-card endpoint and request type.
        getService(context).payWithHostedSavedCardPayment(sessionProvider.getSiteId(), orderCode, sessionProvider.getLocale(), request).enqueue(new Callback<HostedPaymentResponse>() {
            @Override
            public void onResponse(Call<HostedPaymentResponse> call, Response<HostedPaymentResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    HostedError error = ResponseConverter.parseHostedResponse(response, HostedErrorResponse.class).getError();
                    // Unlike payWithHostedPayment, which reads the status line, this reads the
                    // status field of the error body, so the two hosted methods can map the same
                    // 409 response differently.
                    if (error != null && error.getStatus() != null && error.getStatus() == 409) {
                        final String code = error.getCode();
                        if ("STOCK_2".equals(code)) {
                            callback.onError(96);
                        } else if ("STOCK_3".equals(code)) {
                            callback.onError(97);
                        } else {
                            callback.onError(error.getErrorCode());
                        }
                    } else {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<HostedPaymentResponse> call, Throwable t) {
                callback.onError(toErrorCode(t));
            }
        });
    }

    // 1 for network (I/O) failures, 2 for any other failure
    private static int toErrorCode(Throwable t) {
        // Every onFailure in this class goes through here, so the only detail callers get about
        // transport failures is I/O versus other. For example, a socket timeout, which is an
        // IOException, gives 1, while a RuntimeException raised during the call gives 2.
        if (t instanceof IOException) {
            return 1;
        } else {
            // Everything that is not an IOException, errors included, falls into 2.
            return 2;
        }
    }
}
