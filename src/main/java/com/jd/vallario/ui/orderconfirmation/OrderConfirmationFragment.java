/*
 * Shows the order confirmation screen after checkout: the order number, basket and promo groups,
 * delivery and billing addresses, delivery method, tracking status, and buttons to rate, track,
 * update or unsubscribe. onCreate builds an OrderConfirmationPresenter from the injected cart and
 * customer repositories and starts it. onCreateView then reads the order id and payment method
 * from the arguments, binds every view and tags the push channel, and setupView fills the screen
 * or finishes the activity if the presenter asks for a redirect. The presenter calls back through
 * the View methods, and each screen update among them is skipped once the fragment is no longer
 * added.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import actionbar.ToolbarListener;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config.Identifiable;
import customer.CustomerRepositoryImpl;
import pricing.PriceFormatter;
import app.model2.Address2;
import app.navigation.Navigator;
import app.util.ItemRegistry;
import network.ServiceFactory;
import config.AppConfig;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.checkout.basket.BasketAdapter;
import com.jd.vallario.ui.checkout.basket.FullfillmentVisibilityMode;
import com.jd.vallario.ui.list.RecyclerItemDecoration;
import com.jd.vallario.ui.modal.views.ModalActivity;
import com.jd.vallario.ui.orders.orderdetails.view.OrderStatusView;
import com.jd.vallario.ui.orders.orderdetails.view.OrderStatusViewPresenter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;
import com.size.R;
import com.urbanairship.UAirship;

import java.util.Locale;
import java.util.Set;

public class OrderConfirmationFragment extends Hilt_OrderConfirmationFragment implements OrderConfirmationContract$View, BasketAdapter.ProductDetailsListener, BasketAdapter.ModalPageListener {

    protected View rootView;
    /**
     * Read from the orderConfirmationID argument; empty if that key is absent, and left null if
     * there is no arguments bundle.
     */
    private String orderId;
    /**
     * Read from the arguments, and 0 when the key is absent; the value 9 makes setupView show the
     * masterpass_image view.
     */
    private int paymentMethod;
    private CustomTextView orderNumber;
    private CustomButton rateButton;
    private CustomButton unsubscribeButton;
    private CustomButton updateButton;
    private CardView trackingCard;
    /**
     * Filled from the presenter in setupView only while still null; onResume shows the unsubscribe
     * button only when this is non-empty.
     */
    private String unsubscribeLink;
    /**
     * Same rule as unsubscribeLink, here for the update button.
     */
    private String updateLink;
    private OrderStatusView orderStatusView;
    private OrderConfirmationContract$Presenter presenter;
    /**
     * Assigned by OrderConfirmationFragment_MembersInjector during onAttach, before onCreate reads
     * it to build managers and fetchOrderTracking reads it for the tracking service.
     */
    public CustomerRepository customerRepository;
    /**
     * Assigned by the members injector before onCreate, which passes it to
     * RepositoryFactory.createCartManager.
     */
    public CartRepository cartRepository;

    private final View.OnClickListener rateListener = this::onRateClicked;

    private final View.OnClickListener unsubscribeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the field at click time, so it uses whatever link setupView cached.
            presenter.onUnsubscribeClicked(unsubscribeLink);
        }
    };

    private final View.OnClickListener updateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onUpdateClicked(updateLink);
        }
    };

    private final View.OnClickListener continueShoppingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Releases the presenter's context before leaving for home, using the same context
            // that is then passed to the navigator.
            presenter.releaseContext(getContext());
            Navigator.getInstance().openHome(getContext());
        }
    };
    private CustomTextView deliveryName, deliveryAddress1, deliveryAddress2,
            deliveryTown, deliveryCounty, deliveryPostcode, deliveryCountry;
    private LinearLayout deliveryAddressLayout, billingAddressLayout;
    private CustomTextView billingName, billingAddress1, billingAddress2,
            billingTown, billingCounty, billingPostcode, billingCountry;
    private CustomTextView deliveryMethodTitle, deliveryMethodDescription, deliveryMethodPrice;

    /**
     * Runs from onCreateView after every view field is bound, and needs the presenter that
     * onCreate already created and started.
     */
    private void setupView(final View rootView){
        TextView gdpr = rootView.findViewById(R.id.gdpr);

        // The gdpr view keeps its layout visibility unless the registry holds a non-empty
        // gdpr-success text.
        Identifiable identifiable = ItemRegistry.getInstance().findById("gdpr-success");
        if (null != identifiable) {
            String gdprText = identifiable.getText();

            if (null != gdprText && !gdprText.isEmpty()) {
                gdpr.setText(identifiable.getText());
                gdpr.setVisibility(View.VISIBLE);
            }
        }

        // With a redirect the host closes and nothing below runs, so the order number, lists,
        // addresses and track button stay unbound.
        if (presenter.isRedirectRequired()) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        } else {
            if (paymentMethod == 9) {
                rootView.findViewById(R.id.masterpass_image)
                        .setVisibility(View.VISIBLE);
            }

            // Example: orderId 12345 is shown as #12345.
            String formattedOrderId = "#" + orderId;

            orderNumber.setText(formattedOrderId);
            rateButton.setOnClickListener(rateListener);
            setupBasketLists();
            populateAddresses();
            // Both this call and fetchOrderTracking hand the work to the presenter.
            loadOrderDetails();
            fetchOrderTracking();
            setupTrackButton();
            // Only a MainActivity host gets its toolbar set up here; other hosts rely on the
            // ToolbarListener check in onCreateView.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setupToolbar();
            }

            // Kept if already set, so a link cached by an earlier setupView survives a later one.
            if (null == unsubscribeLink){
                unsubscribeLink = presenter.getUnsubscribeLink();
            }

            if(null == updateLink){
                updateLink = presenter.getUpdateLink();
            }

            presenter.releaseContext(getContext());
        }
    }

    /**
     * Hides the view for null, an empty string or the literal text "null". Otherwise it sets the
     * text but never makes the view visible again, so a view hidden by an earlier call stays
     * hidden.
     */
    private void setTextOrHide(CustomTextView textView, String value){
        if(value == null || value.equals("") || value.equals("null")){
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(value);
        }
    }

    /**
     * Joins the first and last name with one space and hides the view if either is null; empty
     * names still produce a lone space.
     */
    private void setAddressText(CustomTextView textView, Address2 address){
        if(address.getFirstName() == null ||address.getLastName() == null ){
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(address.getFirstName() + " " + address.getLastName());
        }
    }
    private void populateAddresses() {

        // Show/populate the delivery address fields if a delivery address is available.
        if (presenter.getDeliveryAddress() != null) {
            deliveryAddressLayout.setVisibility(View.VISIBLE);
            // getDeliveryAddress() is called again for each field, so it must keep returning the
            // same non-null address it returned for the check above.
            setAddressText(deliveryName, presenter.getDeliveryAddress());
            setTextOrHide(deliveryAddress1, presenter.getDeliveryAddress().getAddress1());
            setTextOrHide(deliveryAddress2, presenter.getDeliveryAddress().getAddress2());
            setTextOrHide(deliveryTown, presenter.getDeliveryAddress().getTown());
            setTextOrHide(deliveryCounty, presenter.getDeliveryAddress().getCounty());
            setTextOrHide(deliveryPostcode, presenter.getDeliveryAddress().getPostcode());
            setTextOrHide(deliveryCountry, presenter.getDeliveryAddress().getCountry());
        } else {
            deliveryAddressLayout.setVisibility(View.GONE);
        }
        // Show/populate the billing address fields if a billing address is available.
        if (presenter.getBillingAddress() != null) {
            billingAddressLayout.setVisibility(View.VISIBLE);
            // As with delivery, every field re-reads getBillingAddress(), which must stay non-null
            // across these calls.
            setAddressText(billingName, presenter.getBillingAddress());
            setTextOrHide(billingAddress1, presenter.getBillingAddress().getAddress1());
            setTextOrHide(billingAddress2, presenter.getBillingAddress().getAddress2());
            setTextOrHide(billingTown, presenter.getBillingAddress().getTown());
            setTextOrHide(billingCounty, presenter.getBillingAddress().getCounty());
            setTextOrHide(billingPostcode, presenter.getBillingAddress().getPostcode());
            setTextOrHide(billingCountry, presenter.getBillingAddress().getCountry());
        } else {
            billingAddressLayout.setVisibility(View.GONE);
        }
    }

    private void fetchOrderTracking() {
        // Skipped while detached, because the service needs the application context from the host
        // activity.
        if (getActivity() != null) {
            // Builds an authenticated tracking service against the configured base URL, using a
            // customer repository built from the injected one.
            OrderTrackingService orderTrackingService = ServiceFactory.createAuthenticated(
                    getActivity().getApplicationContext(),
                    OrderTrackingService.class,
                    AppConfig.getInstance().getBaseUrl(),
                    CustomerRepositoryImpl.getInstance(customerRepository));

            // The presenter receives the service and order id and does the tracking request
            // itself.
            presenter.trackOrder(this.requireContext(), new RequestContext(getContext()), orderTrackingService, orderId);
        }
    }

    private void addPurchasedTag() {
        // Reads the channel's current tags, adds Purchased and writes the whole set back; if the
        // tag is already present the set is unchanged.
        Set<String> tags = UAirship.shared().getChannel().getTags();
        tags.add("Purchased");
        UAirship.shared().getChannel().setTags(tags);
    }

    private void requestReview() {
        // The review request is asynchronous; the flow is shown later from the completion
        // listener, and only on success.
        ReviewManager reviewManager = ReviewManagerFactory.create(this.requireContext());

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewFlowComplete(reviewManager, task));
    }

    private void onReviewFlowComplete(ReviewManager reviewManager, Task<ReviewInfo> task) {
        // A failed request shows nothing and tells the user nothing.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();

            // Skipped if the fragment has detached before the request completes.
            if (getActivity() != null) {
                reviewManager.launchReviewFlow(getActivity(), reviewInfo);
            }
        }
    }

    /**
     * Builds the main basket list, then, when the presenter reports promo groups, one
     * BasketAdapter per group joined in a ConcatAdapter so that all groups render in one list.
     */
    private void setupBasketLists() {
        // The main list passes index -1, while promo group adapters pass their group index from 0
        // to count minus one.
        BasketAdapter miniBasketAdapter = new BasketAdapter(getActivity(), presenter.getBasketItems(),
                null, true, false, -1, this, null);

        RecyclerView miniBasketRecyclerView = rootView.findViewById(R.id.mini_basket_list);
        miniBasketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        miniBasketRecyclerView.setNestedScrollingEnabled(true);

        // Shared by both lists; it stays null when there is no context, and then neither list gets
        // the decoration.
        RecyclerItemDecoration recyclerItemDecoration = null;

        if (null != getContext()) {
            recyclerItemDecoration = new RecyclerItemDecoration(getContext());
            miniBasketRecyclerView.addItemDecoration(recyclerItemDecoration);
        }

        miniBasketRecyclerView.setAdapter(miniBasketAdapter);
        // Called after the main adapter is attached and before getPromoGroupCount is read.
        presenter.onBasketLoaded();

        int promoGroupCount = presenter.getPromoGroupCount();

        // With zero groups the promo list gets no layout manager and no adapter.
        if (promoGroupCount != 0) {
            final ConcatAdapter promoGroupsConcatAdapter = new ConcatAdapter();
            final RecyclerView promoGroupsRecyclerView = rootView.findViewById(R.id.mini_basket_promo_groups_list);
            promoGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            promoGroupsRecyclerView.setNestedScrollingEnabled(true);

            if (null != recyclerItemDecoration) {
                promoGroupsRecyclerView.addItemDecoration(recyclerItemDecoration);
            }

            // Example: a count of 2 adds the adapter for group 0 and then group 1, and the
            // ConcatAdapter shows them in that order.
            for (int i = 0; i < promoGroupCount; i++) {
                final BasketAdapter promoGroupsAdapter = new BasketAdapter(getActivity(), presenter.getPromoGroupItems(i),
                        presenter.getPromoGroup(i), true, false,
                        i, this, null, null, FullfillmentVisibilityMode.NONE);

                promoGroupsConcatAdapter.addAdapter(promoGroupsAdapter);
            }

            promoGroupsRecyclerView.setAdapter(promoGroupsConcatAdapter);
        }
    }

    @Override
    public void showErrorAndFinish(String message) {
        // Skipped once removed; otherwise it shows the error with this fragment's context and then
        // closes the host activity.
        if (isAdded()) {
            Navigator.getInstance().showError(getViewContext(), true, message);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void openProductDetails(final String sku) {
        if (isAdded()) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("sku", sku);

            // CLEAR_TOP closes activities above an existing ProductDetailActivity, NEW_TASK starts
            // it from this context in a new task if needed, and the host is finished right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void showExpeditedDeliveryDetails() {
        if (isAdded()) {
            (rootView.findViewById(R.id.order_confirmation_expedited_deliver_details)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDeliveryMethodTitle(String title) {
        if (isAdded()) {
            deliveryMethodTitle.setText(title);
        }
    }

    @Override
    public void showDeliveryPrice(String price, String currency) {
        if (isAdded()) {
            // Formatted with the device's default locale at the time of the call.
            final String formattedPrice = PriceFormatter.format(getActivity(), price, currency, true, Locale.getDefault());
            deliveryMethodPrice.setText(formattedPrice);
        }
    }

    @Override
    public void openModalPage(String pageId) {
        if (isAdded()) {
            startActivity(ModalActivity.newIntent(getContext(), pageId));
        }
    }

    @Override
    public void openWebPage(String target) {
        // Runs only when added, attached, and while the fragment manager's state is not saved. The cast
        // that follows requires a CheckoutActivity host.
        if (isAdded() && null != getActivity() && !getActivity().getSupportFragmentManager().isStateSaved()) {
            CheckoutActivity checkoutActivity = (CheckoutActivity) getActivity();
            checkoutActivity.setToolbarTitle("");
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("showControls", false);
            arguments.putString("target", target);
            webViewFragment.setArguments(arguments);
            // Adds the web view over checkout_content_frame and records it on the back stack, so
            // Back removes it and returns here.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            R.id.checkout_content_frame,
                            webViewFragment)
                    .addToBackStack(WebViewFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options menu callbacks for this fragment.
        setHasOptionsMenu(true);
        // Relies on the repositories injected in onAttach, which runs before onCreate; building
        // the presenter any earlier would pass null repositories.
        presenter = new OrderConfirmationPresenter(this,
                RepositoryFactory.createCartManager(cartRepository),
                RepositoryFactory.createOrderManager(customerRepository),
                RepositoryFactory.createLoyaltyManager(customerRepository),
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                RepositoryFactory.createCustomerPrefs(customerRepository));
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated with attachToRoot false because the fragment manager attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.fragment_order_confirmation, container, false);

        // Without an arguments bundle, orderId stays null and paymentMethod stays 0.
        if (null != getArguments()) {
            orderId = getArguments().getString("orderConfirmationID", "");
            paymentMethod = getArguments().getInt("paymentMethod");
        }
        deliveryName = rootView.findViewById(R.id.order_confirmation_delivery_address_name_saved);
        deliveryAddress1 = rootView.findViewById(R.id.order_confirmation_delivery_address_address_1_saved);
        deliveryAddress2 = rootView.findViewById(R.id.order_confirmation_delivery_address_address_2_saved);
        deliveryTown = rootView.findViewById(R.id.order_confirmation_delivery_address_address_town_saved);
        deliveryCounty = rootView.findViewById(R.id.order_confirmation_delivery_address_address_county_saved);
        deliveryPostcode = rootView.findViewById(R.id.order_confirmation_delivery_address_address_postcode_saved);
        deliveryCountry = rootView.findViewById(R.id.order_confirmation_delivery_address_address_country_saved);
        billingName = rootView.findViewById(R.id.order_confirmation_billing_address_name_saved);
        billingAddress1 = rootView.findViewById(R.id.order_confirmation_billing_address_address_1_saved);
        billingAddress2 = rootView.findViewById(R.id.order_confirmation_billing_address_address_2_saved);
        billingTown = rootView.findViewById(R.id.order_confirmation_billing_address_address_town_saved);
        billingCounty = rootView.findViewById(R.id.order_confirmation_billing_address_address_county_saved);
        billingPostcode = rootView.findViewById(R.id.order_confirmation_billing_address_address_postcode_saved);
        billingCountry = rootView.findViewById(R.id.order_confirmation_billing_address_address_country_saved);

        deliveryMethodTitle = (CustomTextView) rootView.findViewById(R.id.order_confirmation_delivery_method_title);
        deliveryMethodDescription = (CustomTextView) rootView.findViewById(R.id.order_confirmation_delivery_method_description);
        deliveryMethodPrice = (CustomTextView) rootView.findViewById(R.id.order_confirmation_delivery_method_price);

        CustomButton continueShoppingButton = rootView.findViewById(R.id.order_confirmation_continue_shopping_button);
        continueShoppingButton.setOnClickListener(continueShoppingListener);

        orderNumber = rootView.findViewById(R.id.order_confirmation_order_number);
        rateButton = rootView.findViewById(R.id.order_confirmation_rate_button);
        unsubscribeButton = rootView.findViewById(R.id.unsubscribe_button);
        updateButton = rootView.findViewById(R.id.update_button);
        trackingCard = rootView.findViewById(R.id.order_confirmation_tracking_card);
        orderStatusView = rootView.findViewById(R.id.order_status_view);
        trackOrderButton = rootView.findViewById(R.id.order_details_track_order_button);
        deliveryAddressLayout = rootView.findViewById(R.id.delivery_address_layout);
        billingAddressLayout = rootView.findViewById(R.id.billing_address_layout);
        // Runs on every view creation, so returning from the back stack tags again, which adds
        // nothing new to the set.
        addPurchasedTag();
        // Must come after all the findViewById calls above, because setupView and the methods it
        // calls use these fields, for example trackOrderButton in setupTrackButton.
        setupView(rootView);
        // The title is set only when the host implements ToolbarListener, and it is set even if
        // setupView has just finished the activity.
        ToolbarListener activity = getActivity() instanceof ToolbarListener ? (ToolbarListener) getActivity() : null;
        if (activity != null) {
            activity.setToolbarTitle(getResources().getString(R.string.order_confirmation_heading_order_confirmation_text));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's context on destroy, in addition to the releases in setupView
        // and the continue shopping listener.
        presenter.releaseContext(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().setMaxLifecycle(this, Lifecycle.State.CREATED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, not only the first.
        AnalyticsTracker.getInstance().trackScreen("Order Confirmation", getClass().getSimpleName());
        // TextUtils.isEmpty also covers null; with no link the button is INVISIBLE, so it still
        // takes its layout space.
        if (null != unsubscribeLink && !TextUtils.isEmpty(unsubscribeLink)) {
            unsubscribeButton.setVisibility(View.VISIBLE);
            unsubscribeButton.setOnClickListener(unsubscribeListener);
        } else {
            unsubscribeButton.setVisibility(View.INVISIBLE);
        }

        // Same rule as the unsubscribe button, applied to updateLink.
        if (null != updateLink && !TextUtils.isEmpty(updateLink)) {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setOnClickListener(updateListener);
        } else {
            updateButton.setVisibility(View.INVISIBLE);
        }
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().setMaxLifecycle(this, Lifecycle.State.RESUMED);
        }
    }

    @Override
    public void showOrderStatus(String eta, String status) {
        // Skipped once removed; otherwise the tracking card is shown, and the status texts are
        // filled only if the status view was found in the layout.
        if (isAdded()) {
            this.trackingCard.setVisibility(View.VISIBLE);
            if (null != orderStatusView) {
                // A new OrderStatusViewPresenter is built for the view on every call, before the
                // texts are set, and no reference to it is kept here.
                new OrderStatusViewPresenter(orderStatusView);
                orderStatusView.setETAText(eta);
                orderStatusView.setDuffleBagAnimation(status);
            }
        }
    }

    @Override
    public void setDeliveryMethodDescription(String method) {
        if (isAdded()) {
            deliveryMethodDescription.setText(method);
        }
    }

    private void loadOrderDetails() {
        presenter.loadOrderDetails();
    }

    private void setupTrackButton() {
        // Bound only when setupView runs past the redirect check, so after a redirect the button
        // has no listener.
        trackOrderButton.setOnClickListener(this::onTrackClicked);
    }

    private void onRateClicked(View view) {
        requestReview();
    }

    private void onTrackClicked(View view) {
        presenter.onTrackOrderClicked();
    }

    @Override
    public void setPresenter(OrderConfirmationContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getViewContext() {
        // Returns the wrapped context from Hilt_OrderConfirmationFragment, which can be null
        // before attach or after detach.
        return getContext();
    }

    /**
     * Declared last but assigned in onCreateView with the other views, before setupTrackButton
     * uses it.
     */
    private CustomButton trackOrderButton;

}
