/*
 * Runs the payment step of checkout: each user action coming from the view calls a method on
 * paymentApi (or on the customer and cart stores) and passes an anonymous callback that reports
 * the outcome back to the view. submitPayment routes a numeric id to one of several start methods.
 * Those methods hand any redirect URL to view.showToast, and later entry points such as
 * checkPaymentStatus, completeRelyPayment and completeTokenPayment fetch the final result.
 * Successful results mostly pass through handlePaymentResult, which sets orderId before
 * showOrderSummary reads it. Most request paths enable submit when they start and set it false
 * again when a callback ends.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import app.faq.callback.ErrorCallback;
import app.faq.callback.ResultCallback;

import cart.CartManager;
import cart.DeliveryRepository;

import app.checkout.PaymentRepository2;

import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentInitResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;

import customer.CustomerRepositoryImpl;

import delivery.DeliveryOption;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.ModelFieldExtractor;
import app.commerce.RequestContext;

import hoolah.HoolahInitItem;
import hoolah.HoolahInitResponse2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import klarna.KlarnaInitResponse;

import app.quavitra.QuavitraInitResponse2;

import app.model2.Address2;
import app.model2.CardList;
import app.model2.Customer2;

import app.order.Cart2;
import app.order.CartItem;
import app.order.DeliveryMethod;

import paypal.PaypalCompleteRequest;

import promotion.CartPromotion;

/**
 * Registers itself with the view in the constructor and then acts only when the view calls the
 * contract methods; it keeps a little state of its own in the fields below.
 */
public class PaymentPresenter implements PaymentContract$Presenter {

    private String redirectUrl;
    /**
     * Copied from view.getEmailAddress() in submitPayment for ids 8 and 12, just before
     * openPaymentPage runs.
     */
    private String clientToken = "";
    /**
     * Copied from view.getCardHolderName() in the same two submitPayment cases.
     */
    private String paymentMethodCategory = "";
    private String requestId = "";
    /**
     * Holds the token returned by a "STARTED" init response in openPaymentPage, and is URL-encoded
     * into the query that openPaymentPage builds.
     */
    private String checkoutToken = "";
    /**
     * Empty until updatePaymentReference fills it from the payment response. showMessage and
     * showOrderSummary read it, so each success path calls updatePaymentReference first.
     */
    private String orderId = "";
    private int attempts = 0;
    /**
     * Every callback reports through this view, so it must outlive the requests it starts.
     */
    @NonNull
    final PaymentContract$View view;
    final CustomerRepositoryImpl paymentRepository;
    final CartManager sessionStore;
    final PaymentRepository2 paymentApi;
    private final DeliveryRepository cartRepository;
    private AnalyticsTracker settings;
    private final CartHelper requestFactory;
    private final ModelFieldExtractor paramMapper;

    /**
     * Stores the collaborators; no request is made here.
     */
    public PaymentPresenter(@NonNull PaymentContract$View view, @NonNull CustomerRepositoryImpl paymentRepository, @NonNull CartManager sessionStore,
                            @NonNull PaymentRepository2 paymentApi, @NonNull DeliveryRepository cartRepository,
                            @NonNull AnalyticsTracker settings, @NonNull CartHelper requestFactory, @NonNull ModelFieldExtractor paramMapper) {
        this.view = view;
        this.paymentRepository = paymentRepository;
        this.sessionStore = sessionStore;
        this.paymentApi = paymentApi;
        this.cartRepository = cartRepository;
        this.settings = settings;
        this.requestFactory = requestFactory;
        this.paramMapper = paramMapper;
        // Runs after every field is assigned, so the view can call back into the presenter during
        // setPresenter and find it fully set up.
        view.setPresenter(this);
    }

    /**
     * Does nothing; data is loaded only when the view calls loadPaymentMethods or another entry
     * point.
     */
    @Override
    public void start() {
    }

    @Override
    public void loadPaymentMethods(Context context) {
        view.setSubmitEnabled(true);
        final RequestContext cc = new RequestContext(context);
        // Brand and category are read from paymentApi's stored token result, so an earlier step
        // must have filled it. Every callback ends with submit set false: success through
        // handlePaymentResult, a message error directly, a status-code error through
        // showGenericError.
        paymentApi.fetchHostedDetails(context, cc, paramMapper.getBrand(paymentApi.getTokenResult()), paramMapper.getCategory(paymentApi.getTokenResult()), new ErrorCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                handlePaymentResult(paymentResult);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                showGenericError();
            }
        });

    }

    @Override
    public void addCard(final Context context, String cardNumber, String expirationDate, String securityCode) {
        final String cardNum = cardNumber;
        final String expDate = expirationDate;
        final String secCode = securityCode;

        view.setSubmitEnabled(false);

        PaypalCompleteRequest request = new PaypalCompleteRequest(securityCode, expirationDate);
        paymentApi.completeAuthorization(new RequestContext(context), request,
                paramMapper.getSize(paymentApi.getPaypalResult()), new ResultCallback<HostedPaymentResponse>() {
                    @Override
                    public void onSuccess(HostedPaymentResponse hostedStatus) {
                        view.setSubmitEnabled(false);
                        // On success it chains three calls: it refreshes the cart for the ID of
                        // the stored PayPal result, loads the customer of that cart, and only then
                        // shows the typed card details.
                        sessionStore.fetchCart(context, new RequestContext(context), false, paymentApi.getPaypalResult().getID(), new ResultCallback<Cart2>() {
                            @Override
                            public void onSuccess(Cart2 cart) {
                                paymentRepository.getCustomer(view.getContext(), cart.getCustomer().getId(), new ResultCallback<Customer2>() {
                                    @Override
                                    public void onSuccess(Customer2 customer) {
                                        view.showCardDetails(cardNum, expDate, secCode);
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        // A failed customer lookup only hides loading; no message
                                        // is shown.
                                        view.hideLoading();
                                    }
                                }, new RequestContext(view.getContext()));
                            }

                            @Override
                            public void onError(int errorCode) {
                                showGenericError();
                                view.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setSubmitEnabled(false);
                        view.showErrorMessage(view.getExpiryDate());
                    }
                }, context);
    }

    @Override
    public void applyVoucher(Context context, String voucherNumber) {
        // A voucher is submitted exactly like a gift card, with the voucher number passed as
        // cardCode.
        applyGiftCard(context, voucherNumber);
    }

    @Override
    public void removeVoucher(Context context, String voucherId) {
        // The voucher id is passed on as the token of a hosted payment start.
        view.setSubmitEnabled(true);
        startHostedPayment(context, voucherId);
    }

    private void startHostedPayment(final Context context, String voucherId) {
        final RequestContext cc = new RequestContext(context);
        // The order number comes from the current peek of the cart. Success goes to
        // handleHostedStatus and status-code errors go to handleErrorCode, the same routing that
        // startPaymentMethod uses.
        paymentApi.startPaymentWithToken(context, cc, requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), voucherId, new ErrorCallback<HostedPaymentResponse>() {
            @Override
            public void onSuccess(HostedPaymentResponse hostedStatus) {
                handleHostedStatus(hostedStatus);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                handleErrorCode(statusCode, context);

            }
        });
    }

    /**
     * Maps two status codes to a checkout step and treats every other code as a plain failure. For
     * example, 97 refreshes the cart and then moves the step indicator to 3, while 500 only
     * disables submit and hides loading.
     */
    private void handleErrorCode(int statusCode, Context context) {
        if (statusCode == 96) {
            openPaymentStep(context, 2);
        }
        else if (statusCode == 97) {
            openPaymentStep(context, 3);
        }
        else {
            view.setSubmitEnabled(false);
            view.hideLoading();
        }
    }

    /**
     * Shared failure path: it shows the text returned by view.getExpiryDate(). It does not hide
     * loading, so callers that need that call hideLoading after it.
     */
    private void showGenericError() {
        view.setSubmitEnabled(false);
        view.showErrorMessage(view.getExpiryDate());
    }

    @Override
    public void applyGiftCard(Context context, String cardCode) {
        final RequestContext cc = new RequestContext(context);

        // The product id is read from the stored Klarna result and the holder name from the view.
        // A failure also hides loading, unlike the loadPaymentMethods error path.
        paymentApi.submitOrder(cc, paramMapper.getProductId(paymentApi.getKlarnaResult()), view.getCardHolderName(), cardCode, new ResultCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                handlePaymentResult(paymentResult);
            }

            @Override
            public void onError(int errorCode) {
                showGenericError();
                view.hideLoading();
            }
        }, context);
    }

    @Override
    public void loadSavedCards(Context context) {
        view.setSubmitEnabled(true);

        final RequestContext cc = new RequestContext(context);
        // Unlike most success paths, this one skips handlePaymentResult, so no props map reaches
        // showPaymentSummary and an unsuccessful result shows no error.
        paymentApi.startPayment(cc, paramMapper.getToken(paymentApi.getAfterpayResult()), new ResultCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                if (paymentResult.isSuccessful()) {
                    // Must come before showOrderSummary and showMessage, because both read
                    // orderId.
                    updatePaymentReference();
                    showOrderSummary();
                    view.showMessage(orderId);

                }
                // Runs whether or not the payment succeeded, which ends the submit state on every
                // success callback.
                view.setSubmitEnabled(false);
            }

            @Override
            public void onError(int errorCode) {
                view.setSubmitEnabled(false);
                view.hideLoading();
            }
        }, context);

    }

    @Override
    public void removeCard(Context context, String publicToken) {
        view.setSubmitEnabled(true);
        final RequestContext cc = new RequestContext(context);
        // The publicToken argument is not sent; the country comes from the stored payment result.
        // The callbacks match those of loadPaymentMethods.
        paymentApi.fetchWallet(context, cc, paramMapper.getCountry(paymentApi.getPaymentResult()), new ErrorCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                handlePaymentResult(paymentResult);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                showGenericError();
            }
        });

    }

    @Override
    public void submitPayment(int id, Context context, ConnectivityChecker cc, boolean existingCards) {
        // Enabled before dispatch. Ids with no case, such as 3, 4 or 13 to 16, reach default and
        // change nothing further, so submit stays enabled.
        view.setSubmitEnabled(true);
        switch(id) {
            case 1:
                // Id 1 with existing cards first asks for the saved card list; without them it
                // starts a hosted CARD payment at once.
                if (existingCards) {
                    checkSavedCards(context);
                } else {
                    startPaymentMethod(context, PaymentRepository2.PaymentMethod2.CARD);
                }
                break;
            case 2:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.PAYPAL);
                break;
            case 5:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.IDEAL);
                break;
            case 6:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.SOFORT);
                break;
            case 7:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.GIROPAY);
                break;
            case 8:
                // Ids 8 and 12 both copy two view fields into state and open the same page,
                // because openPaymentPageFallback only delegates to openPaymentPage.
                clientToken = view.getEmailAddress();
                paymentMethodCategory = view.getCardHolderName();
                openPaymentPage(context);
                break;
            case 9:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.MASTERPASS);
                break;
            case 10:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.VISA_CHECKOUT);
                break;
            case 11:
                confirmPaymentSuccess(context);
                break;
            case 12:
                clientToken = view.getEmailAddress();
                paymentMethodCategory = view.getCardHolderName();
                openPaymentPageFallback(context);
                break;
            case 17:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.TRUSTLY);
                break;
            case 18:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.WECHAT);
                break;
            case 19:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.UNIONPAY);
                break;
            case 20:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.ALIPAY);
                break;
            case 21:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.TOUCHN_GO_EWALLET);
                break;
            case 22:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.BOOST);
                break;
            case 23:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.GRABPAY);
                break;
            case 24:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.RAZERPAY);
                break;
            case 25:
                startPaymentMethod(context, PaymentRepository2.PaymentMethod2.FPX);
                break;
            case 26:
                // Ids 26 to 28 each have their own start method, because their responses have
                // different types; only id 28 uses the ConnectivityChecker argument.
                startHoolahPayment(context, PaymentRepository2.PaymentMethod2.HOOLAH_BNPL);
                break;
            case 27:
                startRelyPayment(context, PaymentRepository2.PaymentMethod2.RELY);
                break;
            case 28:
                startQuavitraPayment(context, cc, PaymentRepository2.PaymentMethod2.QUAVITRA);
                break;
            default:
                break;
        }
    }

    private void startPaymentMethod(final Context context, PaymentRepository2.PaymentMethod2 paymentMethod2) {

        // Built from the application context, while the Context passed to the API call and to
        // handleErrorCode is the caller's.
        final RequestContext cc = new RequestContext(context.getApplicationContext());

        paymentApi.startHostedPayment(context, cc, requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), paymentMethod2, new ErrorCallback<HostedPaymentResponse>() {
            @Override
            public void onSuccess(HostedPaymentResponse hostedStatus) {
                handleHostedStatus(hostedStatus);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                handleErrorCode(statusCode, context);
            }
        });
    }

    private void startHoolahPayment(final Context context, PaymentRepository2.PaymentMethod2 paymentMethod2) {

        final RequestContext cc = new RequestContext(context.getApplicationContext());

        paymentApi.createIdealPayment(context, cc, requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), paymentMethod2, new ErrorCallback<HoolahInitResponse2>() {
            @Override
            public void onSuccess(HoolahInitResponse2 hoolahResponse) {
                // Shows the URL of each item whose status is "INIT", so two such items give two
                // showToast calls. If the items exist but none is "INIT", nothing changes on
                // screen. Loading is hidden only when the response or its item list is null.
                if (hoolahResponse != null && hoolahResponse.getItems() != null) {
                    for (HoolahInitItem item : hoolahResponse.getItems()) {
                        if ("INIT".equals(item.getStatus())) {
                            final String url = item.getUrl();
                            view.showToast(url);
                        }
                    }
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                handleErrorCode(statusCode, context);
            }
        });
    }

    private void startQuavitraPayment(final Context context, ConnectivityChecker connectivity, PaymentRepository2.PaymentMethod2 paymentMethod) {

        // Uses the checker supplied by the caller instead of building a RequestContext, as the
        // other start methods do.
        final ConnectivityChecker cc = connectivity;

        paymentApi.loadCardToken(context, cc,  requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), paymentMethod, new ErrorCallback<QuavitraInitResponse2>() {
            @Override
            public void onSuccess(QuavitraInitResponse2 quavitraResponse) {
                handleOrderResponse(quavitraResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                handleErrorCode(statusCode, context);
            }
        });
    }

    private void handleOrderResponse(QuavitraInitResponse2 response) {
        // The URL is shown only if present, but submit is disabled either way.
        if (response != null && response.getCheckoutRedirectURL() != null) {
            view.showToast(response.getCheckoutRedirectURL());
        }
        view.setSubmitEnabled(false);
    }

    /**
     * Public, unlike the other start methods, but it follows the same order-number and error
     * routing.
     */
    public void startRelyPayment(final Context context, PaymentRepository2.PaymentMethod2 paymentMethod2) {

        final RequestContext cc = new RequestContext(context.getApplicationContext());

        paymentApi.loadHostedOrder(context, cc,  requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), paymentMethod2, new ErrorCallback<PaymentInitResponse>() {
            @Override
            public void onSuccess(PaymentInitResponse paymentInitResponse) {
                handleRedirectResponse(paymentInitResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                handleErrorCode(statusCode, context);
            }
        });
    }

    private void handleRedirectResponse(PaymentInitResponse paymentInitResponse) {
        // Takes the URL of the first link only, so the response must carry at least one link. This
        // local variable shadows the redirectUrl field, which is left unchanged.
        String redirectUrl = paymentInitResponse.getLinks().get(0).getUrl();
        view.setSubmitEnabled(false);
        view.showToast(redirectUrl);
    }

    private void confirmPaymentSuccess(Context context) {
        // Fetches the outcome for the current order number. Submit is disabled before the result
        // is checked, so a failed payment also ends the submit state, and only a successful one
        // updates orderId and shows the summary.
        paymentApi.fetchPaymentDetails(context, new RequestContext(context), requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), new ResultCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 hostedStatusResponse) {
                view.setSubmitEnabled(false);
                if (hostedStatusResponse.isSuccessful()) {
                    updatePaymentReference();
                    showOrderSummary();
                    view.showMessage(orderId);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setSubmitEnabled(false);
                view.hideLoading();
            }
        });
    }

    // Refreshes the cart, then moves the checkout to the given step.
    private void openPaymentStep(Context context, final int step) {
        sessionStore.fetchCart(context, new RequestContext(context), false, requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 orderResponse) {
                // The step changes only after the cart refresh succeeds; on failure the step stays
                // where it was and a generic error is shown.
                view.setStepIndicator(step);
                view.setSubmitEnabled(false);
            }

            @Override
            public void onError(int errorCode) {
                showGenericError();
                view.hideLoading();
            }
        });
    }

    private void openPaymentPage(Context context) {
        // Starts a session for the current order with the holder name from the view. Any status
        // other than "STARTED" disables submit and hides loading.
        paymentApi.initKlarna(new RequestContext(context), requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), view.getCardHolderName(), new ResultCallback<KlarnaInitResponse>() {
            @Override
            public void onSuccess(KlarnaInitResponse initResponse) {
                if (initResponse.getStatus().equals("STARTED")) {
                    // Kept in the field so that the query built below encodes the same token.
                    checkoutToken = initResponse.getToken();
                    view.showProgress();
                    // view.getPostcode() is used as the base, and the query is appended to it: the
                    // page gets the client token of the Klarna payment just started. "%1s" sets a
                    // minimum width of 1, so a value is printed in full, but an empty value becomes
                    // a single space.
                    final String fallbackUrl = view.getPostcode() + String.format("?clientToken=%1s&paymentMethodCategory=%2s&orderButtonTitle=%3s",
                            Uri.encode(checkoutToken), Uri.encode(view.getCardHolderName()), Uri.encode(view.getPhoneNumber()));
                    // For a base of "B" and a token "t 1", Uri.encode turns the space into %20,
                    // giving "B?clientToken=t%201&paymentMethodCategory=…". The finished URL goes
                    // to showToast like every other redirect here.
                    view.showToast(fallbackUrl);
                } else {
                    view.setSubmitEnabled(false);
                    view.hideLoading();
                }
            }

            @Override
            public void onError(int v) {
                view.setSubmitEnabled(false);
                view.hideLoading();
            }
        }, context);
    }

    /**
     * Same behaviour as openPaymentPage; it exists so that submitPayment id 12 has its own entry
     * point.
     */
    private void openPaymentPageFallback(Context context) {
        openPaymentPage(context);
    }

    private void checkSavedCards(final Context context) {
        // Looks up cards for the stored customer id.
        paymentRepository.fetchPaymentDetails(context, paymentRepository.getCustomerId(context), new ResultCallback<CardList>() {
            @Override
            public void onSuccess(CardList cards) {
                // With no saved cards it starts a hosted CARD payment through selectPaymentMethod
                // and keeps submit enabled. With one or more cards it disables submit and clears
                // the form instead.
                if (cards.getCards().size() == 0) {
                    selectPaymentMethod(context, PaymentRepository2.PaymentMethod2.CARD);
                    view.setSubmitEnabled(true);
                } else {
                    view.setSubmitEnabled(false);
                    view.clearForm();
                }
            }

            @Override
            public void onError(int errorCode) {
                // Shows the text returned by view.getCvv(); submit and loading are left as they
                // were.
                view.showErrorMessage(view.getCvv());
            }
        }, new RequestContext(context), false);
    }

    private void handlePaymentResult(PaymentResult2 result) {
        // Disabled before the outcome is checked, so both branches end the submit state.
        view.setSubmitEnabled(false);

        if (result.isSuccessful()) {
            // Must run first: showOrderSummary and showMessage both read orderId.
            updatePaymentReference();
            showOrderSummary();
            view.showMessage(orderId);

            // All four values are read from the same payment response through paramMapper.
            // orderRef is taken exactly as updatePaymentReference took orderId.
            String paymentToken = paramMapper.getPhone(paymentApi.getPaymentResponse());
            String currencyCode = paramMapper.getLastName(paymentApi.getPaymentResponse());
            String revenue = paramMapper.getFirstName(paymentApi.getPaymentResponse());
            String orderRef = paramMapper.getDisplayName(paymentApi.getPaymentResponse());

            // Keys are passed as they stand to showPaymentSummary; the values are strings, and any
            // of them may be null if paramMapper returns null.
            HashMap<String, Object> props = new HashMap<String, Object>();
            props.put("af_content_id", orderRef);
            props.put("af_currency", currencyCode);
            props.put("af_revenue", revenue);
            props.put("af_payment_info_available", paymentToken);

            view.showPaymentSummary(props);
        } else {
            // Shows the text returned by view.getSelectedCardToken() and hides the progress
            // indicator.
            view.showErrorMessage(view.getSelectedCardToken());
            view.hideProgress();
        }
    }

    private void handleHostedStatus(HostedPaymentResponse hostedStatus) {
        // Acts only on status "STARTED" with a non-empty redirect URL. For example, "STARTED" with
        // an empty URL, or any other status, leaves progress, loading and submit unchanged.
        if (hostedStatus.getStatus().equals("STARTED")) {
            if (hostedStatus.getRedirect() != null && hostedStatus.getRedirect().getUrl() != null && hostedStatus.getRedirect().getUrl().length() > 0) {
                view.showProgress();
                view.showToast(hostedStatus.getRedirect().getUrl());
            }
        }
    }

    private void showOrderSummary() {
        // Resolves the delivery method from the cart first. The ID is then matched against the
        // repository's options to find a price.
        DeliveryMethod deliveryMethod = requestFactory.getDelivery(sessionStore.getPeekCartCopy());

        String deliveryId = "";

        // With no delivery method, deliveryId stays "" and only an option whose method id is ""
        // could match it.
        if ((deliveryMethod != null) && (deliveryMethod.getDeliveryMethodID() != null)) {
            deliveryId = deliveryMethod.getDeliveryMethodID();
        }

        List<DeliveryOption> deliveryOptions = cartRepository.getDeliveryMethods();

        String deliveryCharge = "0.00";
        String deliveryCurrency = "";
        String deliveryDescription = "";

        if (deliveryOptions != null && deliveryId != null) {
            // The first option whose method id equals deliveryId supplies the description, amount
            // and currency. For example, cart ID "X" and options [A, X] take X's price. With no
            // match the defaults stay: charge "0.00" and an empty currency.
            for(int i = 0; i < deliveryOptions.size(); ++i) {
                DeliveryOption deliveryOption = deliveryOptions.get(i);
                if ((deliveryOption.getMethodId()!=null) && deliveryOption.getMethodId().equals(deliveryId)) {
                    deliveryDescription = deliveryOption.getDescription();
                    deliveryCharge = deliveryOption.getPrice().getAmount();
                    deliveryCurrency = deliveryOption.getPrice().getCurrency();
                    break;
                }
            }
        }

        String total = requestFactory.getAmount(sessionStore.getPeekCartCopy());
        // Prefers the matched delivery option's currency and falls back to the cart's currency
        // when no option matched.
        String currency = !deliveryCurrency.isEmpty() && !deliveryCurrency.equalsIgnoreCase("")
                ? deliveryCurrency : requestFactory.getCurrency(sessionStore.getPeekCartCopy());

        List<CartItem> contents = requestFactory.getCartProducts(sessionStore.getPeekCartCopy());

        // Passed to the view empty; no discount is added in this method.
        ArrayList<CartPromotion> discounts = new ArrayList<>();

        List<CartItem> promotions = requestFactory.getPromotionItems(sessionStore.getPeekCartCopy());
        Address2 billingAddress = paymentRepository.getBillingAddress();

        String cartId = requestFactory.getCartId(sessionStore.getPeekCartCopy());

        // The card field is read from the payment response the same way handlePaymentResult reads
        // paymentToken. The cart is peeked again for the view.
        view.showOrderSummary(orderId, deliveryCharge, currency,
                total, billingAddress,
                paramMapper.getPhone(paymentApi.getPaymentResponse()), contents,
                promotions, deliveryDescription, discounts, cartId, sessionStore.getPeekCartCopy(), paymentRepository.getCustomerDto(),
                cartRepository.getDeliveryMethods());

    }

    private void updatePaymentReference() {
        // Reads the display name of paymentApi's current payment response, so call it only after a
        // successful result has been stored there.
        orderId = paramMapper.getDisplayName(paymentApi.getPaymentResponse());
    }

    @Override
    public void setRedirectUrl(String url) {
        this.redirectUrl = url;
        view.showToast(url);
    }

    @Override
    public void checkPaymentStatus(Context context) {
        // Uses the session reference kept by paymentApi, so a session must already exist.
        paymentApi.fetchHostedDetails(context, new RequestContext(context.getApplicationContext()), requestFactory.getOrderNumber(sessionStore.getPeekCartCopy()), paymentApi.getSession().getReference(), new ErrorCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                handlePaymentResult(paymentResult);
            }

            @Override
            public void onError(int statusCode) {
                showGenericError();
            }

            // Empty: a message error leaves submit and loading as they were.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /** Rely's return: the payment that its start kept is processed. */
    @Override
    public void completeRelyPayment(Context context) {
        // Uses the id of the stored hosted result; callbacks match those of loadPaymentMethods.
        paymentApi.fetchPaymentMethods(context, new RequestContext(context), paymentApi.getHostedResult().getId(), new ErrorCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                handlePaymentResult(paymentResult);
            }

            @Override
            public void onError(String errorMessage) {
                view.setSubmitEnabled(false);
                view.showErrorMessage(errorMessage);
            }

            @Override
            public void onError(int statusCode) {
                showGenericError();
            }
        });
    }

    @Override
    public void completeTokenPayment(Context context, String token) {
        // Sends the token with the session reference. Both error kinds go to showGenericError, so
        // the server's message text is not shown here.
        view.setSubmitEnabled(true);
        paymentApi.initiatePayment(context, paymentApi.getSession().getReference(), new RequestContext(context), token, new ErrorCallback<PaymentResult2>() {
            @Override
            public void onError(String errorMessage) {
                showGenericError();
            }

            @Override
            public void onError(int statusCode) {
                showGenericError();
            }

            @Override
            public void onSuccess(PaymentResult2 paymentResult) {
                handlePaymentResult(paymentResult);
            }
        });
    }

    @Override
    public void openUrl(String url) {
        view.showToast(url);
    }

    @Override
    public void selectPaymentMethod(Context context, PaymentRepository2.PaymentMethod2 paymentMethod2) {
        startPaymentMethod(context, paymentMethod2);
    }
}
