/*
 * Each user action becomes a call on CartManager, the payment or delivery repositories or the gift
 * card service, and each reply comes back through a callback that updates the view. Replies that
 * carry a cart go through CartCallback into showCart, which redraws the whole basket. The cart is
 * not stored here: every cart() call reads it from CartManager again. The presenter holds three
 * pieces of shared state: the gift card requests last accepted, the social proof messages by
 * product id, and the pickup flag. The express delivery lookups set the pickup flag, and
 * selectDeliveryMethod and startClearPay read it, so a lookup must come before the delivery choice
 * that starts Clearpay.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;

import com.afterpay.android.model.ShippingOption;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;
import com.privirio.meshcommercesdk.retrofit.service.giftcards.GiftCardService;
import com.size.R;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.vallario.domain.entities.taggstar.LineItemsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import app.campaign.entry.CachingEntryService;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentRepository2;
import app.commerce.CartHelper;
import app.commerce.CartRecommendationsProvider;
import app.commerce.CurrencyFormatter;
import app.commerce.RequestContext;
import app.config.LoyaltyConfig;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.events.EventLogger;
import app.faq.callback.ResultCallback;
import app.giftcard.AppliedGiftCard;
import app.giftcard.GiftCardList;
import app.giftcard.GiftCardRequest;
import app.giftcard.GiftCardsResponse;
import app.giftcard.Money2;
import app.order.Cart2;
import app.order.CartItem;
import app.order.PaymentMethod2;
import app.recommendations.ProductItem;
import app.util.AppUtils;
import cart.CartManager;
import cart.DeliveryRepository;
import clearpay.ClearPayInitResponse;
import config.AppConfig;
import config.AppConfig2;
import content.ContentRepository;
import customer.CustomerRepositoryImpl;
import delivery.DeliveryOption;
import network.ServiceFactory;
import paypal.PaypalExpressResponse;
import pricetext.DeliveryPriceFormatter;
import product.Product2;
import products.ProductUtils;
import rendavo.EntryResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stores.StoreLocations;
import tagmodel.MessagesItem;
import tagmodel.Visitor;
import visits.VisitStore;

/**
 * The basket's logic: loads the cart and hands its products, promotion groups, totals and gift
 * cards to the view, changes quantities, applies discount codes and gift cards, offers the express
 * payments the cart's payment methods allow and leads on to checkout.
 */
public class BasketPresenter implements BasketContract.Presenter, BasketAdapterTaggStarDataModel {
    private final BasketContract.View view;
    private final CartManager cartManager;
    private final PaymentRepository2 paymentRepository;
    private final DeliveryRepository deliveryRepository;
    private final FasciaConfig fasciaConfig;
    private final FeatureToggles featureToggles;
    private final RequestContext requestContext;
    private final CustomerRepositoryImpl customerRepository;
    private final ContentRepository contentRepository;
    private final Executor executor;
    private final PaymentPersistRepository paymentPersistRepository;
    private final CachingEntryService entryService;
    /** The gift cards applied from this basket, with their PINs, so one can be taken off again. */
    private final List<GiftCardRequest> giftCards = new ArrayList<>();
    /**
     * Social proof messages grouped by product id. They are replaced whole on each basket visit
     * response and read by getTaggStarMessages.
     */
    private final Map<String, List<MessagesItem>> taggStarMessages = new HashMap<>();
    private CurrencyFormatter currencyFormatter;
    /**
     * True after a store lookup, false after a shipping lookup, or whatever cancelExpressCheckout
     * was given. It decides store delivery and is passed on to Clearpay.
     */
    private boolean pickup;

    public BasketPresenter(BasketContract.View view, CartManager cartManager, PaymentRepository2 paymentRepository, EventLogger countryRepository,
                           DeliveryRepository deliveryRepository, FasciaConfig fasciaConfig, AppConfig2 appConfig2, AppConfig appConfig,
                           DeliveryRepository storeDeliveryRepository, FeatureToggles featureToggles, RequestContext requestContext,
                           CustomerRepositoryImpl customerRepository, ContentRepository contentRepository, Executor executor,
                           PaymentPersistRepository paymentPersistRepository, CachingEntryService entryService,
                           CartRecommendationsProvider recommendationsProvider) {
        this.view = view;
        this.cartManager = cartManager;
        this.paymentRepository = paymentRepository;
        this.deliveryRepository = deliveryRepository;
        this.fasciaConfig = fasciaConfig;
        this.featureToggles = featureToggles;
        this.requestContext = requestContext;
        this.customerRepository = customerRepository;
        this.contentRepository = contentRepository;
        this.executor = executor;
        this.paymentPersistRepository = paymentPersistRepository;
        this.entryService = entryService;
        // Registers with the view at once, so the view can call back before start().
        view.setPresenter(this);
    }

    /**
     * Asks CartManager on each call, so every use sees the cart it currently holds. The result may
     * be null when no cart is loaded, and the CartHelper calls then receive null as is.
     */
    private Cart2 cart() {
        return cartManager.getPeekCartCopy();
    }

    /**
     * The current cart's order number, used as the id in the server calls below.
     */
    private String cartId() {
        return CartHelper.getInstance().getOrderNumber(cart());
    }

    @Override
    public void start() {
        view.setupBasketLists();
    }

    /**
     * Fetches the cart; before the first fetch of a visit its id is the one the cart store kept.
     */
    @Override
    public void refreshCart(Context context) {
        // The current cart's id wins. Only when there is none is the stored id for the fascia's
        // country restored. With no id at all there is nothing to fetch, so the basket shows empty
        // without a request.
        String id = cartId() != null ? cartId() : cartManager.restoreCartId(context, fasciaConfig.getCountryCode());
        if (id == null) {
            view.showEmptyBasket();
            return;
        }
        // showCart or CartCallback.onError turns loading off again.
        view.setLoading(true);
        cartManager.fetchCart(context, requestContext, false, id, new CartCallback(context));
    }

    @Override
    public void reloadCart(Context context) {
        refreshCart(context);
    }

    /**
     * Shows a cart that the server has just returned; a cart without products shows as empty.
     */
    private void showCart(Context context, Cart2 cart) {
        // Loading ends first, so it also ends for an empty cart.
        view.setLoading(false);
        if (!CartHelper.getInstance().hasItems(cart)) {
            view.showEmptyBasket();
            return;
        }
        view.refreshBasket();
        view.showBasketTotals(cart);
        // Passes an empty list rather than null, so the view always gets a list to draw.
        view.showGiftCards(cart.getGiftcardsApplied() != null ? cart.getGiftcardsApplied() : new ArrayList<AppliedGiftCard>());
        // A flagged cart, as checkStock treats out-of-stock ones, keeps checkout disabled.
        view.setCheckoutEnabled(!CartHelper.getInstance().isFlagged(cart));
        view.trackBasket(CartHelper.getInstance().getCartProducts(cart), CartHelper.getInstance().getPromotionItems(cart),
                CartHelper.getInstance().getAmount(cart), CartHelper.getInstance().joinOptions(cart), CartHelper.getInstance().getCurrency(cart));
        // Recommendations load after the basket is drawn, and a failure leaves the basket as it
        // is.
        loadRecommendations(cart);
    }

    private void loadRecommendations(final Cart2 cart) {
        entryService.fetchEntry(requestContext, new ResultCallback<EntryResult>() {
            @Override
            public void onSuccess(EntryResult result) {
                // Nothing to show leaves any earlier recommendations on screen, since the view is
                // not called.
                if (result == null || result.getItems() == null || result.getItems().isEmpty()) {
                    return;
                }
                List<ProductItem> items = new ArrayList<>();
                for (Product2 product : result.getItems()) {
                    // the row's price is the was price where there is one, its sale price the price, as the product page hands them
                    items.add(new ProductItem(product.getId(), product.getName(), amount(product.getWasPrice() != null ? product.getWasPrice() : product.getPrice()),
                            amount(product.getPrice()), product.getImageUrl()));
                }
                view.showRecommendedProducts(items, CartHelper.getInstance().getCurrency(cart));
            }

            // A failed fetch shows no message and changes nothing.
            @Override
            public void onError(int errorCode) {
            }
        }, "basket");
    }

    /**
     * A missing money value or amount counts as 0. An amount of "12.50" gives 12.5.
     */
    private static double amount(Money2 money) {
        return money != null && money.getAmount() != null ? Double.parseDouble(money.getAmount()) : 0;
    }

    @Override
    public void loadProducts() {
        view.showProducts(CartHelper.getInstance().getCartProducts(cart()));
    }

    /**
     * Shows the first promotion group of the cart, with its products and the discount it gives.
     */
    @Override
    public void loadPromotionGroups() {
        List<CartItem> groups = CartHelper.getInstance().getPromotionItems(cart());
        if (groups.isEmpty()) {
            view.hidePromoGroups();
            return;
        }
        // Only the first group is shown, however many the cart has.
        CartItem group = groups.get(0);
        view.showPromoGroup(group.getProducts() != null ? group.getProducts() : new ArrayList<CartItem>(), group, discountPercent(group));
        view.showPromoGroups();
    }

    /**
     * Rounded whole percent off the group's previous price. A previous price of 50.00 and a
     * subtotal of 40.00 give (50 - 40) * 100 / 50 = 20, and 30.00 and 20.00 give 33.3, rounded to
     * 33. Missing prices or a previous price of 0 give 0, which also avoids dividing by zero.
     */
    private static int discountPercent(CartItem group) {
        Money2 was = group.getPreviousPrice();
        Money2 now = group.getSubtotal();
        if (was == null || now == null || amount(was) == 0) {
            return 0;
        }
        return (int) Math.round((amount(was) - amount(now)) * 100 / amount(was));
    }

    /**
     * Hands the view this data model, and reports the visit of the basket's products to the social
     * proof service (Taggstar); the rows show what it says about each product.
     */
    @Override
    public void loadTaggStarData() {
        // Set before any check, so rows can ask for messages even when no visit is reported. They
        // then get empty lists.
        view.setBasketAdapterModel(this);
        String siteKey = AppConfig.getInstance().selectSiteKey(fasciaConfig.isTaggstarEnabled());
        Visitor visitor = TaggStarUiUtil.INSTANCE.getVisitor();
        // A null site key, no visitor or an empty cart skips the report and keeps the messages
        // already held.
        if (siteKey == null || visitor == null || !CartHelper.getInstance().hasItems(cart())) {
            return;
        }
        List<LineItemsItem> items = new ArrayList<>();
        for (CartItem item : CartHelper.getInstance().getCartProducts(cart())) {
            // Each product is reported with its unit price, quantity and the product id derived
            // from its SKU. getTaggStarMessages uses the same derivation, so the lookups match.
            items.add(new LineItemsItem(amount(item.getUnitPrice()), item.getQuantity(), ProductUtils.toProductId(item.getSKU())));
        }
        new VisitStore().createBasketVisit(siteKey, items, visitor.getId(), messages -> {
            // Replaced rather than merged, so products no longer in the basket lose their
            // messages.
            taggStarMessages.clear();
            for (MessagesItem message : messages) {
                taggStarMessages.computeIfAbsent(message.getProductId(), id -> new ArrayList<>()).add(message);
            }
            // Rows pick up the new messages only when they are rebound.
            view.refreshAdapters();
        });
    }

    @Override
    public BasketAdapterTaggStarDataModel getTaggStarDataModel() {
        return this;
    }

    @Override
    public List<MessagesItem> getTaggStarMessages(String sku) {
        // An SKU without messages gets an empty list, never null.
        List<MessagesItem> messages = taggStarMessages.get(ProductUtils.toProductId(sku));
        return messages != null ? messages : Collections.<MessagesItem>emptyList();
    }

    @Override
    public void updateQuantity(Context context, int position, boolean inPromoGroup, int groupIndex, boolean increase) {
        // position must index the list the row came from: the cart products, or the products of
        // promotion group groupIndex. An index out of range throws IndexOutOfBoundsException.
        CartItem item = inPromoGroup
                ? CartHelper.getInstance().getPromotionItems(cart()).get(groupIndex).getProducts().get(position)
                : CartHelper.getInstance().getCartProducts(cart()).get(position);
        view.setLoading(true);
        // The current quantity is sent with a step of +1 or -1. The returned cart redraws the
        // basket through CartCallback.
        cartManager.updateQuantity(context, requestContext, item.getQuantity(), item, increase ? 1 : -1, new CartCallback(context));
    }

    @Override
    public void applyPromoCode(final Context context, String promoCode, String cartId) {
        view.setLoading(true);
        cartManager.applyDiscountCode(context, requestContext, promoCode, cartId(), new CartCallback(context) {
            @Override
            public void onSuccess(Cart2 cart) {
                // The entered code is cleared and the keyboard hidden only on success, so after a
                // failure the code stays for correction.
                view.clearPromoCode();
                view.hideKeyboard();
                super.onSuccess(cart);
            }
        });
    }

    @Override
    public void applyGiftCards(Context context, List<GiftCardRequest> cards) {
        // New cards are appended to those already accepted, because the request sets the cart's
        // whole set. For example, one kept card plus one new card sends two.
        List<GiftCardRequest> wanted = new ArrayList<>(giftCards);
        wanted.addAll(cards);
        putGiftCards(context, wanted);
    }

    @Override
    public void handleCartAction(Context context, int position) {
        // A position outside the kept list removes nothing, but the list is still sent again.
        List<GiftCardRequest> wanted = new ArrayList<>(giftCards);
        if (position >= 0 && position < wanted.size()) {
            wanted.remove(position);
        }
        putGiftCards(context, wanted);
    }

    /**
     * Sets the cart's gift cards to the ones given; on success they are the ones kept.
     */
    private void putGiftCards(final Context context, final List<GiftCardRequest> wanted) {
        GiftCardList body = new GiftCardList();
        body.addGiftCards(wanted);
        view.setLoading(true);
        // A PUT of the full set for the current cart, with the app's store and channel.
        ServiceFactory.create(GiftCardService.class).putGiftCard(AppConfig.getInstance().getStore(), cartId(), AppConfig.getInstance().getChannel(), body)
                .enqueue(new Callback<GiftCardsResponse>() {
                    @Override
                    public void onResponse(Call<GiftCardsResponse> call, Response<GiftCardsResponse> response) {
                        view.setLoading(false);
                        GiftCardsResponse result = response.body();
                        // A non-2xx response or an empty body leaves the kept list unchanged.
                        if (!response.isSuccessful() || result == null) {
                            view.showGiftCardError();
                            return;
                        }
                        // The kept list changes only here, so it matches the last set the server
                        // accepted.
                        giftCards.clear();
                        giftCards.addAll(wanted);
                        view.clearGiftCardInput();
                        view.showGiftCardsApplied(result.getGiftCardsApplied() != null ? result.getGiftCardsApplied() : new ArrayList<AppliedGiftCard>(),
                                result.getGiftCards() != null ? result.getGiftCards() : new ArrayList<app.giftcard.GiftCardEntry>());
                        if (result.getGiftCardSubTotal() != null) {
                            view.showGiftCardSubtotal(result.getGiftCardSubTotal());
                        }
                        // The cart is fetched again so that the totals include the cards.
                        refreshCart(context);
                    }

                    @Override
                    public void onFailure(Call<GiftCardsResponse> call, Throwable t) {
                        view.setLoading(false);
                        view.showConnectionError();
                    }
                });
    }

    @Override
    public boolean hasGiftCardApplied() {
        // Reads the applied cards the server put on the cart, not the kept requests.
        return cart() != null && cart().getGiftcardsApplied() != null && !cart().getGiftcardsApplied().isEmpty();
    }

    /**
     * A cart with products out of stock cannot go on to checkout.
     */
    @Override
    public void checkStock(Context context) {
        // This only disables checkout. A cart that is not flagged leaves checkout as it was.
        if (CartHelper.getInstance().isFlagged(cart())) {
            view.setCheckoutEnabled(false);
            view.showMessageResource(R.string.out_of_stock_3_message, true);
        }
    }

    /**
     * A payment stored before the app left the checkout: when it has been paid the order is
     * confirmed, otherwise the basket may be checked out again.
     */
    @Override
    public void restorePendingOrder(final Context context) {
        // paymentId is effectively final, so the callback can compare the stored id against it.
        String paymentId = paymentPersistRepository.getPaymentId(context);
        if (paymentId == null) {
            view.setCheckoutEnabled(true);
            return;
        }
        paymentRepository.loadHostedPayment(context, requestContext, paymentId, new ResultCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 result) {
                // still stored: the checkout's own confirmation, which lets it and the cart go, has not shown it meanwhile
                if (result != null && result.isPaid() && paymentId.equals(paymentPersistRepository.getPaymentId(context))) {
                    paymentPersistRepository.clearPayment(context);
                    view.showOrderConfirmation(result);
                } else {
                    view.setCheckoutEnabled(true);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setCheckoutEnabled(true);
            }
        });
    }

    @Override
    public void updateLoyaltyStatus(String expiryDate) {
        // Nothing happens when loyalty is switched off or has no config.
        LoyaltyConfig loyalty = contentRepository.getLoyaltyConfig();
        if (!featureToggles.isLoyaltyEnabled() || loyalty == null) {
            return;
        }
        Date expiry = parseDate(expiryDate);
        // An expiry in the future shows the banner with a two-digit month and four-digit year. A
        // missing, unparseable or past date shows the info instead.
        if (expiry != null && expiry.after(Calendar.getInstance().getTime())) {
            view.showLoyaltyBanner(new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(expiry), loyalty);
        } else {
            view.showLoyaltyInfo(loyalty);
        }
    }

    /**
     * Expects a date-time with a zone offset. Null or any other text gives null rather than an
     * exception.
     */
    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The express payments follow the cart's payment methods: PayPal, Clearpay and Google Pay
     * buttons, and the gift card entry when gift cards are taken.
     */
    @Override
    public void loadPaymentMethods(Context context) {
        paymentRepository.loadOrders(context, requestContext, new ResultCallback<List<PaymentMethod2>>() {
            @Override
            public void onSuccess(List<PaymentMethod2> methods) {
                for (PaymentMethod2 method : methods) {
                    // Gift cards are taken when the cart lists them, whether or not they cover it yet.
                    if ("GIFTCARD".equals(method.getName())) {
                        view.setGooglePayVisible(true);
                    }
                    // Inactive or unnamed methods add no express button. Matching is on the exact
                    // names below.
                    if (!method.isActive() || method.getName() == null) {
                        continue;
                    }
                    // Unlisted names leave the view as it was. Nothing is hidden here, so buttons
                    // only ever appear.
                    switch (method.getName()) {
                        case "PAYPAL":
                        case "PAYPAL_EXPRESS":
                            view.setPayPalButtonVisible(true);
                            break;
                        case "CLEARPAY":
                        case "AFTERPAY":
                            view.setClearPayButtonVisible(true);
                            break;
                        case "GOOGLE PAY":
                        case "GOOGLE_PAY":
                            // Google Pay is handed over as the selected method rather than as a
                            // button.
                            view.onPaymentMethodSelected(method);
                            break;
                        default:
                            break;
                    }
                }
            }

            // A failure leaves the buttons as they were.
            @Override
            public void onError(int errorCode) {
            }
        }, cartId());
    }

    @Override
    public void startPayPalCheckout(Context context) {
        view.setLoading(true);
        paymentRepository.initPaypalExpress(requestContext, cartId(), new ResultCallback<PaypalExpressResponse>() {
            @Override
            public void onSuccess(PaypalExpressResponse response) {
                view.setLoading(false);
                // A response without a URL counts as a failed payment.
                if (response.getUrl() != null) {
                    view.openPayPal(response.getUrl());
                } else {
                    view.showPaymentFailed();
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showPaymentFailed();
            }
        }, context);
    }

    /**
     * Asks the wallet for the cart's total through the card networks it takes.
     */
    @Override
    public void startGooglePay() {
        try {
            // Card payments by plain card number or by 3-D Secure cryptogram on three networks, in
            // the shape of the Google Pay API's allowedPaymentMethods.
            JSONArray methods = new JSONArray().put(new JSONObject().put("type", "CARD").put("parameters", new JSONObject()
                    .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                    .put("allowedCardNetworks", new JSONArray().put("VISA").put("MASTERCARD").put("AMEX"))));
            view.loadPaymentData(methods);
        } catch (JSONException e) {
            view.showPaymentFailed();
        }
    }

    @Override
    public void fetchShippingOptions(Context context, String postcode) {
        // Home delivery was chosen, so the later delivery and Clearpay steps treat the order as
        // not collected.
        pickup = false;
        deliveryRepository.loadDeliveryOptions(context, requestContext, cartId(), fasciaConfig.getCountryCode(), postcode, new ResultCallback<List<DeliveryOption>>() {
            @Override
            public void onSuccess(List<DeliveryOption> options) {
                view.showShippingOptions(options);
            }

            @Override
            public void onError(int errorCode) {
                // The error code goes to the dialog as its state.
                view.updateExpressDialog(errorCode);
            }
        });
    }

    /**
     * The stores to collect from near the postcode, for the express dialog to list.
     */
    @Override
    public void fetchCollectionPoints(Context context, String postcode) {
        // Collection was chosen, so selectDeliveryMethod will use the store id.
        pickup = true;
        deliveryRepository.loadStores(requestContext, postcode, cartId(), new ResultCallback<StoreLocations>() {
            @Override
            public void onSuccess(StoreLocations stores) {
                view.showStoresForCollection();
            }

            @Override
            public void onError(int errorCode) {
                view.updateExpressDialog(errorCode);
            }
        });
    }

    /**
     * Puts the chosen delivery on the cart, then starts the Clearpay express checkout for it.
     */
    @Override
    public void selectDeliveryMethod(final Context context, String deliveryMethodId, String storeId, boolean express) {
        view.setLoading(true);
        // The basket is redrawn with the new delivery before Clearpay starts. If the change fails,
        // Clearpay does not start.
        CartCallback then = new CartCallback(context) {
            @Override
            public void onSuccess(Cart2 cart) {
                super.onSuccess(cart);
                startClearPay(context);
            }
        };
        // Store delivery needs both an earlier collection lookup and a store id. Otherwise the
        // method is set by id as home delivery.
        if (pickup && storeId != null) {
            cartManager.setDeliveryToStore(requestContext, context, deliveryMethodId, storeId, cartId(), then);
        } else {
            cartManager.setDeliveryToId(requestContext, context, deliveryMethodId, cartId(), null, null, then);
        }
    }

    private void startClearPay(Context context) {
        // Either outcome closes the express dialog.
        paymentRepository.fetchCheckoutSession(context, requestContext, cartId(), new ResultCallback<ClearPayInitResponse>() {
            @Override
            public void onSuccess(ClearPayInitResponse response) {
                view.closeExpressDialog();
                // The session reference is passed as the payment token, and pickup tells the view
                // whether the order is collected.
                view.startClearPayExpressCheckout(response.getReference(), pickup);
            }

            @Override
            public void onError(int errorCode) {
                view.closeExpressDialog();
                view.showPaymentFailed();
            }
        });
    }

    @Override
    public void selectShippingOption(Context context, final ShippingOption shippingOption) {
        // Sets the delivery without redrawing the basket. The view gets the returned cart and the
        // chosen option.
        cartManager.setDeliveryToId(requestContext, context, shippingOption.getId(), cartId(), null, null, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                view.updateShippingOption(cart, shippingOption);
            }

            @Override
            public void onError(int errorCode) {
                view.showPaymentFailed();
            }
        });
    }

    @Override
    public void completeClearPayCheckout(final Context context, String checkoutToken) {
        // Needs the Clearpay session the payment repository holds. Without one, no confirmation is
        // requested.
        ClearPayInitResponse session = paymentRepository.getAccountResult();
        if (session == null) {
            view.showPaymentFailed();
            return;
        }
        view.setLoading(true);
        paymentRepository.loadPaymentConfirmation(context, requestContext, session.getReference(), checkoutToken, new ResultCallback<PaymentResult2>() {
            @Override
            public void onSuccess(PaymentResult2 result) {
                view.setLoading(false);
                // Only a successful result confirms the order. A null or unsuccessful result
                // counts as failed.
                if (result != null && result.isSuccess()) {
                    view.showOrderConfirmation(result);
                } else {
                    view.showPaymentFailed();
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showPaymentFailed();
            }
        });
    }

    /**
     * The express dialog's home delivery (no store): Clearpay starts, and its own screen takes the
     * address and the shipping option for it.
     */
    @Override
    public void cancelExpressCheckout(Context context, boolean pickup) {
        // Keeps the caller's choice so that startClearPay passes it on.
        this.pickup = pickup;
        startClearPay(context);
    }

    @Override
    public void continueToCheckout(Context context, boolean isLoggedIn) {
        view.openCheckoutOrLogin(isLoggedIn);
    }

    @Override
    public void onSecureCheckout(Context context) {
        // Login state comes from the access token, so an invalid token leads to login.
        continueToCheckout(context, isCustomerLoggedIn());
    }

    @Override
    public boolean isCustomerLoggedIn() {
        return customerRepository.isAccessTokenValid();
    }

    @Override
    public String getBasketTotal() {
        // An empty string without a cart or a subtotal.
        return format(cart() != null ? cart().getProductsSubtotal() : null);
    }

    @Override
    public String getDeliveryMethodLabel() {
        String name = CartHelper.getInstance().getDeliveryName(cart());
        return name != null ? name : "";
    }

    @Override
    public Money2 getDeliveryPrice() {
        Money2 delivery = cart() != null ? cart().getDeliverySubtotal() : null;
        // With no delivery subtotal yet, delivery counts as 0.00 in the cart's currency.
        return delivery != null ? delivery : new Money2("0.00", CartHelper.getInstance().getCurrency(cart()));
    }

    @Override
    public String getDiscount() {
        return CartHelper.getInstance().getFormattedAmount(cart());
    }

    @Override
    public String getGiftCardAmount() {
        return CartHelper.getInstance().getDiscount(cart());
    }

    @Override
    public String getGiftCardTotal() {
        return CartHelper.getInstance().getFormattedDiscount(cart());
    }

    @Override
    public String getOrderTotal() {
        Cart2 cart = cart();
        Money2 balance = cart != null ? cart.getBalanceToPay() : null;
        // The balance's raw amount string, unformatted. Without a balance, the cart amount from
        // CartHelper is used.
        return balance != null ? balance.getAmount() : CartHelper.getInstance().getAmount(cart);
    }

    @Override
    public String getTotal(Context context) {
        Cart2 cart = cart();
        // Formatted balance to pay, falling back to the cart total, then to an empty string.
        return format(cart != null && cart.getBalanceToPay() != null ? cart.getBalanceToPay() : cart != null ? cart.getTotal() : null);
    }

    private static String format(Money2 money) {
        // Formats with the device locale. No money gives an empty string.
        return money != null ? DeliveryPriceFormatter.format(null, money.getAmount(), money.getCurrency(), false, Locale.getDefault()) : "";
    }

    @Override
    public void setCurrencyFormatter(CurrencyFormatter currencyFormatter) {
        this.currencyFormatter = currencyFormatter;
    }

    @Override
    public void updateDeliveryMessage() {
    }

    /**
     * Hands a cart the server returned to the view, and reports a failure in the basket's terms.
     */
    private class CartCallback implements ResultCallback<Cart2> {
        /**
         * Kept so that a failure can be turned into a localized message.
         */
        private final Context context;

        CartCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(Cart2 cart) {
            // Every cart reply redraws the full basket.
            showCart(context, cart);
        }

        @Override
        public void onError(int errorCode) {
            view.setLoading(false);
            // Error code 1 shows as a connection problem. Any other code shows as the message text
            // AppUtils gives for it.
            if (errorCode == 1) {
                view.showConnectionError();
            } else {
                view.showMessage(AppUtils.getMessageText(context, errorCode), true);
            }
        }
    }
}
