/*
 * Drives the order confirmation screen from the current cart and the customer session. Each read
 * goes through CartHelper on a fresh storeSession.getPeekCartCopy(), so it sees the cart as it is
 * at call time. onBasketLoaded turns the basket products and every promotion group's products into
 * TaggStar line items. It sends one order event when a site key is configured. trackOrder stores
 * the order id, then runs either a guest lookup by email and shipping postcode or a
 * returning-customer lookup by customer ID; on success, either path pushes a status line and
 * expedited-delivery details to the view. releaseContext clears the cart, a guest session and the
 * saved payment.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trackingapi.OrderTrackingApi;

import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentRepository2;
import app.commerce.CartHelper;
import app.commerce.OrderHelper;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.Address2;
import app.order.CartItem;
import app.order.DeliveryMethod;

import cart.CartManager;

import config.AppConfig;

import customer.CustomerRepositoryImpl;

import orders.EtaInfo;
import orders.ApplicationInjector;
import orders.TrackingStatus2;

import taggstarclient.TaggStarClient;

import taggstarprovider.TaggStarClientProvider;

import app.giftcard.Money2;

import taggstar.TaggStarEvent;
import taggstar.TaggStarOrder;
import com.vallario.domain.entities.taggstar.LineItemsItem;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import validation.StringValidator;

import com.jd.vallario.ui.orders.orderdetails.OrderUtils;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmationPresenter implements OrderConfirmationContract$Presenter {

    @NonNull
    private final OrderConfirmationContract$View view;
    @NonNull
    private final CartManager storeSession;
    @NonNull
    private final CustomerRepositoryImpl appPreferences;
    @NonNull
    private final OrderTrackingApi orderTrackingApi;

    /**
     * Only trackOrder sets this field. The private lookups and onTrackOrderClicked read it, so
     * trackOrder must run before them or they see null.
     */
    private String orderId = null;
    private final PaymentPersistRepository paymentPersistRepository;
    private PaymentRepository2 paymentRepository;

    /**
     * Registering with the view is the last step, so the view receives a presenter whose fields
     * are all assigned.
     */
    public OrderConfirmationPresenter(@NonNull OrderConfirmationContract$View view, @NonNull CartManager cartManager, @NonNull CustomerRepositoryImpl appPreferences, final OrderTrackingApi orderTrackingApi, PaymentPersistRepository paymentPersistRepository, PaymentRepository2 paymentRepository) {
        this.view = view;
        this.storeSession = cartManager;
        this.appPreferences = appPreferences;
        this.orderTrackingApi = orderTrackingApi;
        this.paymentPersistRepository = paymentPersistRepository;
        this.paymentRepository = paymentRepository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onBasketLoaded() {
        // AppConfig picks the site key using the fascia's TaggStar flag. The line items below are
        // built either way, but a null or empty key skips the send at the check further down.
        String taggstarId = AppConfig.getInstance().selectSiteKey(FasciaConfig.getInstance().isTaggstarEnabled());
        List<LineItemsItem> orderItems = new ArrayList<>();

        // Plain basket products are added first, then each promotion group's products in index
        // order, all into the same list.
        addOrderItems(getBasketItems(), orderItems);

        int promoGroupCount = getPromoGroupCount();

        if (promoGroupCount != 0) {
            // With two promotion groups, index 0 and then index 1 each add their products. A group
            // whose product list is null adds nothing.
            for (int index = 0; index < promoGroupCount; index++) {
                addOrderItems(getPromoGroupItems(index), orderItems);
            }
        }

        if ((taggstarId != null) && (taggstarId.length() > 0)) {

            // A new client is created from the provider on every call; none is kept between calls.
            TaggStarClient taggStarClient = TaggStarClient.Companion.create(TaggStarClientProvider.INSTANCE.get());

            // The order combines getOrderTotal, getCustomerId, getDeliveryType and the flattened
            // items. It is wrapped with the visitor and client values from TaggStarUiUtil.
            TaggStarOrder taggStarOrder = new TaggStarOrder(getOrderTotal(), getCustomerId(), getDeliveryType(), orderItems);
            TaggStarEvent eventRequest = new TaggStarEvent(TaggStarUiUtil.INSTANCE.getVisitor(), TaggStarUiUtil.INSTANCE.getClient(), taggStarOrder);

            RequestContext requestContext = new RequestContext(view.getViewContext());

            // Both callbacks are empty, so the response and any error status are dropped and the
            // view never learns the outcome.
            taggStarClient.sendEvent(requestContext, taggstarId, eventRequest, new ResultCallback<TaggStarResponse>() {
                        @Override
                        public void onSuccess(TaggStarResponse object) {

                        }

                        @Override
                        public void onError(int status) {

                        }
                    });
        }
    }

    /**
     * A null list is skipped. Each unit price string goes through Double.parseDouble. For example,
     * an amount of "19.99" with quantity 2 becomes LineItemsItem(19.99, 2, parentSKU). A
     * non-numeric amount throws NumberFormatException, which aborts onBasketLoaded before any
     * event is sent.
     */
    private void addOrderItems(@Nullable List<CartItem> promoItems, List<LineItemsItem> taggStarItems) {
        if (promoItems != null) {
            for (CartItem item : promoItems) {
                LineItemsItem taggStarItem = new LineItemsItem(Double.parseDouble(item.getUnitPrice().getAmount()), item.getQuantity(),
                        item.getParentSKU());

                taggStarItems.add(taggStarItem);
            }
        }
    }

    /**
     * The in-memory cart is cleared before the stored cart is reset. The customer session is wiped
     * only for users who are not logged in, so a signed-in customer stays signed in. Then the
     * saved payment is cleared and the confirmed flag is reset, so the next checkout starts
     * unconfirmed.
     */
    @Override
    public void releaseContext(Context context) {
        storeSession.clear();
        storeSession.resetCart(context);

        if (!appPreferences.isLoggedIn(context)) {
            appPreferences.clearSession();
        }

        paymentPersistRepository.clearPayment(context);
        paymentRepository.setConfirmed(false);
    }

    @Override
    public void trackOrder(Context context, RequestContext requestContext, OrderTrackingService orderTrackingService, String orderId) {
        // The id is stored before the customer check, so onTrackOrderClicked has it even when no
        // lookup runs.
        this.orderId = orderId;

        // Without a customer DTO there is no email or ID to look up with, so nothing is fetched.
        if (appPreferences.getCustomerDto() == null) {
            return;
        }

        if (appPreferences.getCustomerDto().isGuest()) {
            // Guests have no customer ID to query by, so the postcode comes from the shipping
            // address on the current cart snapshot and is paired with the guest's email.
            Address2 deliveryAddress = CartHelper.getInstance().getShippingAddress(storeSession.getPeekCartCopy());
            String postcode = deliveryAddress.getPostcode();
            loadOrderDetails(context, requestContext, appPreferences.getCustomerDto().getEmail(), postcode);
        } else {
            loadTrackedOrder(context, requestContext, orderTrackingService, appPreferences.getCustomerDto().getID());
        }
    }

    @Override
    public List<CartItem> getPromoGroupItems(int promoGroup) {
        CartItem cartItem = getPromoGroup(promoGroup);

        if (cartItem != null) {
            return cartItem.getProducts();
        }

        return null;
    }

    /**
     * A null list or an index past the end returns null instead of throwing. With two groups,
     * index 2 gives null.
     */
    @Override
    public CartItem getPromoGroup(int index) {
        List<CartItem> promotionItems = CartHelper.getInstance().getPromotionItems(storeSession.getPeekCartCopy());
        if ((promotionItems != null) && (promotionItems.size() > index)) {
            return promotionItems.get(index);
        }

        return null;
    }

    @Override
    public void onUnsubscribeClicked(String unsubscribeLink) {
        // Only a non-null, non-empty link opens a web page; anything else is ignored.
        if (unsubscribeLink != null && !unsubscribeLink.isEmpty()) {
            view.openWebPage(unsubscribeLink);
        }
    }

    @Override
    public Address2 getBillingAddress() {
        return appPreferences.getBillingAddress();
    }

    @Override
    public Address2 getDeliveryAddress() {
        return CartHelper.getInstance().getShippingAddress(storeSession.getPeekCartCopy());
    }

    /**
     * When the cart's delivery method has no display name or no description, fixed fallback text
     * is shown in its place. The price values are then passed to the view as amount and currency.
     */
    @Override
    public void loadOrderDetails() {
        DeliveryMethod deliveryOption = CartHelper.getInstance().getDelivery(storeSession.getPeekCartCopy());

        String deliveryMethodDisplayName = (deliveryOption.getDeliveryMethodDisplayName() != null) ? deliveryOption.getDeliveryMethodDisplayName() : "Delivery Option Name Placeholder";

        view.setDeliveryMethodTitle(deliveryMethodDisplayName);

        if (deliveryOption.getDeliveryMethodDescription() != null) {
            String deliveryMethodDescription = deliveryOption.getDeliveryMethodDescription();
            view.setDeliveryMethodDescription(deliveryMethodDescription);
        } else {
            view.setDeliveryMethodDescription("Delivery Option Description Placeholder");
        }

        Money2 totalPrice = CartHelper.getInstance().getBillingAddress(storeSession.getPeekCartCopy());
        view.showDeliveryPrice(totalPrice.getAmount(), totalPrice.getCurrency());
    }

    private void loadOrderDetails(Context context, RequestContext requestContext, String email, String postcode) {
        // The lookup needs a non-empty order id plus at least one usable identifier. For example,
        // an invalid email with postcode "AB1" still proceeds, while an invalid email with an
        // empty postcode returns early.
        if ((orderId == null || orderId.isEmpty()) || ((email == null || !StringValidator.isValidEmail(email)) && (postcode == null || postcode.isEmpty()))) {
            return;
        }

        orderTrackingApi.getGuestOrderTracking(requestContext, orderId, email, postcode, new ResultCallback<TrackingStatus2>() {
            @Override
            public void onSuccess(TrackingStatus2 trackingStatus) {
                // Only a successful status whose ETA has both a start and an end time reaches the
                // view. OrderUtils formats that window together with the status code.
                if (trackingStatus.isSuccessful()) {
                    EtaInfo etaInfo = trackingStatus.getEtaInfo();

                    if (etaInfo != null && etaInfo.getStartTime() != null && etaInfo.getEndTime() != null) {
                        String orderStatus = OrderUtils.INSTANCE.formatTimeWindow(context, etaInfo, trackingStatus.getStatusCode());
                        view.showOrderStatus(orderStatus, trackingStatus.getStatusCode());
                        view.showExpeditedDeliveryDetails();
                    }
                }
            }

            // Errors are ignored, so the view keeps whatever it showed before.
            @Override
            public void onError(int errorType) {
            }
        });
    }

    private void loadTrackedOrder(Context context, RequestContext requestContext, OrderTrackingService orderTrackingService, String customerId) {
        // Both the stored order id and the customer ID are required; if either is missing, no
        // request is made.
        if (this.orderId == null || customerId == null) {
            return;
        }

        orderTrackingApi.getReturningCustomerOrderByIdWithTracking(requestContext, orderTrackingService, customerId, false, this.orderId, new ResultCallback<ApplicationInjector>() {
            @Override
            public void onSuccess(ApplicationInjector orderDetails) {
                // Only details reported valid update the view. The status text comes from the
                // order info, and the status code from the details object.
                if (orderDetails.isValid()) {
                    String status = orderDetails.getOrderInfo().getStatusText();
                    view.showOrderStatus(status, orderDetails.getStatusCode());
                    view.showExpeditedDeliveryDetails();
                }
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }

    @Override
    public void onUpdateClicked(String updateUrl) {
        // Same guard as the unsubscribe link: a null or empty URL does nothing.
        if (updateUrl != null && !updateUrl.isEmpty()) {
            view.openWebPage(updateUrl);
        }
    }

    @Override
    public List<CartItem> getBasketItems() {
        return CartHelper.getInstance().getCartProducts(storeSession.getPeekCartCopy());
    }

    /**
     * Counts promotion groups in the current cart snapshot; onBasketLoaded iterates the indexes
     * below this count.
     */
    @Override
    public int getPromoGroupCount() {
        return CartHelper.getInstance().getPromotionItems(storeSession.getPeekCartCopy()).size();
    }

    @Override
    public boolean isRedirectRequired() {
        // True when the snapshot has no plain products. Promotion groups are not counted.
        return CartHelper.getInstance().getCartProducts(storeSession.getPeekCartCopy()).size() == 0;
    }

    public String getCustomerId() {
        return CartHelper.getInstance().getCurrency(storeSession.getPeekCartCopy());
    }

    public String getDeliveryType() {
        return CartHelper.getInstance().getOrderNumber(storeSession.getPeekCartCopy());
    }

    /**
     * The cart amount string is parsed with Double.parseDouble, so a non-numeric value throws
     * here.
     */
    public double getOrderTotal() {
        return Double.parseDouble(CartHelper.getInstance().getAmount(storeSession.getPeekCartCopy()));
    }

    @Override
    public void onTrackOrderClicked() {
        view.showErrorAndFinish(orderId);
    }

    @Override
    public String getUnsubscribeLink() {
        return OrderHelper.getInstance().getCustomerName(appPreferences.getCustomerDto());
    }

    @Override
    public String getUpdateLink() {
        return OrderHelper.getInstance().getStatus(appPreferences.getCustomerDto());
    }
}
