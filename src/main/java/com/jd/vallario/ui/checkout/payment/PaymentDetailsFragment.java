/*
 * Runs the checkout payment step. onCreateView reads the payment method and related arguments,
 * builds a PaymentPresenter, starts it, sets up a WebView whose WebPortal client intercepts
 * redirect URLs, and resizes the root view while the soft keyboard is open. The presenter calls
 * back through the PaymentContract$View methods to load URLs into the WebView, show the
 * stored-card list, errors or a PaymentErrorDialog, and replace the back stack with an order
 * details or order confirmation fragment. The paymentMethod field is set once from the arguments
 * and decides which presenter call an intercepted redirect triggers. Most callbacks do nothing
 * while the fragment is not added.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import promotion.CartPromotion;

import config.AppConfig;
import config.AppConfig2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.checkout.OrderDetailsFragment;
import com.jd.vallario.ui.checkout.OrderDetailsPresenter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.list.StoredCardRecyclerAdapter;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.AnalyticsTracker;

import app.address.AddressManager;


import content.ContentRepository;

import app.session.Session;

import app.config2.FasciaConfig;
import app.config2.FeatureToggles;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.checkout.PaymentRepository2;

import app.order.Cart2;
import app.order.CartItem;

import delivery.DeliveryOption;

import customer.CustomerRepositoryImpl;

import snackbar.SnackbarHelper;

import app.model2.Address2;
import app.model2.Customer2;

import app.util.AppUtils;

import app.commerce.CartHelper;
import app.commerce.ModelFieldExtractor;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import cards.Card;

import zj.OrderSummaryHelper;

@AndroidEntryPoint
public class PaymentDetailsFragment extends Hilt_PaymentDetailsFragment implements StoredCardRecyclerAdapter.ItemListener, PaymentContract$View {

    /**
     * These three values are read from the arguments only for methods 15 and 16, and are joined
     * into the redirect URL in onCreateView.
     */
    private String afterPayScriptUrl;
    private String countryCode;
    private String orderToken;

    /**
     * The body is empty, so choosing a stored card in the list adapter changes nothing here.
     */
    @Override
    public void onCardSelected(int index, Card card) {

    }

    /**
     * Passes the token to presenter.removeVoucher. getContext() is overridden below to return the
     * activity.
     */
    @Override
    public void submitPaymentToken(String token) {
        presenter.removeVoucher(getContext(), token);
    }

    /**
     * Turns redirects to the ok, timeout and fail marker URLs into presenter calls or back-stack
     * pops, so they never load as pages. Each callback checks isAdded() first, so nothing reaches
     * the presenter or fragment manager after detach.
     */
    private class WebPortal extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAdded()) {
                if (url.contains(HTTP_OK) || url.contains(HTTPS_OK)) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        }

        /**
         * String-based overload that WebView calls on platform versions without the request-based
         * one. Matching is by substring, so a marker anywhere in the URL counts.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAdded()) {
                if (url.contains(HTTP_OK) || url.contains(HTTPS_OK) || url.contains(HTTP_TIMEOUT)) {
                    Uri uri = Uri.parse(url);
                    String authRequest = uri.getQueryParameter("authRequest");
                    if ((authRequest != null) && (authRequest.equals("CANCELLED"))) {
                        fragmentManager.popBackStack();
                    } else if (paymentMethod == 8) {
                        String token = uri.getQueryParameter("authorization_token");
                        presenter.applyGiftCard(getContext(), token);
                    } else if (paymentMethod == 12) {
                        String token = uri.getQueryParameter("authorization_token");
                        presenter.applyVoucher(requireContext(), token);
                    } else {
                        // All other methods, including 0 when no argument was given, ask the
                        // presenter for the payment status and show the loading view.
                        presenter.checkPaymentStatus(getActivity().getApplicationContext());
                        setSubmitEnabled(true);
                    }
                } else if (url.contains(HTTP_FAIL)) {
                    fragmentManager.popBackStack();
                } else {
                    setSubmitEnabled(false);
                    view.loadUrl(url);
                }
                // Returning true tells WebView this code handled the URL. When the fragment is not
                // added, false lets WebView load the URL itself.
                return true;
            } else {
                return false;
            }
        }

        /**
         * WebView reports errors here for subresources as well as the main page, so any failing
         * resource hides the loading view.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (isAdded()) {
                loadingProgressView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isAdded()) {
                String url = request.getUrl().toString();
                // The four status URLs are rebuilt from string resources with the current API
                // version on every call.
                String apiVersion = AppConfig.getInstance().getApiVersion();
                String successUrl = getContext().getString(R.string.rely_success_url, apiVersion);
                String pendingUrl = getContext().getString(R.string.rely_pending_url, apiVersion);
                String declineUrl = getContext().getString(R.string.rely_decline_url, apiVersion);
                String cancelUrl = getContext().getString(R.string.rely_cancel_url, apiVersion);

                // Marker URLs are checked before the status URLs, so a URL that matches both takes
                // this branch.
                if (url.contains(HTTP_OK) || url.contains(HTTPS_OK) || url.contains(HTTP_TIMEOUT)) {
                    Uri uri = Uri.parse(url);
                    String authRequest = uri.getQueryParameter("authRequest");
                    if ((authRequest != null) && (authRequest.equals("CANCELLED"))) {
                        fragmentManager.popBackStack();
                    } else {
                        if (paymentMethod == 8) {
                            String token = uri.getQueryParameter("authorization_token");
                            presenter.applyGiftCard(getContext(), token);
                        } else if (paymentMethod == 12) {
                            String token = uri.getQueryParameter("authorization_token");
                            presenter.applyVoucher(requireContext(), token);
                        } else if (paymentMethod == 13) {
                            String payPalPaymentId = uri.getQueryParameter("paymentID");
                            String payPalToken = uri.getQueryParameter("token");
                            String paypalPayerID = uri.getQueryParameter("PayerID");
                            presenter.addCard(getContext(), payPalPaymentId, payPalToken, paypalPayerID);
                        } else if (paymentMethod == 15) {
                            presenter.loadSavedCards(getActivity().getApplicationContext());
                        } else if (paymentMethod == 26) {
                            // Method 26 passes the whole URL to removeCard, not a parsed
                            // parameter.
                            presenter.removeCard(getActivity().getApplicationContext(), url);
                        } else if (paymentMethod == 28) {
                            presenter.loadPaymentMethods(getActivity().getApplicationContext());
                        } else {
                            presenter.checkPaymentStatus(getActivity().getApplicationContext());
                            setSubmitEnabled(true);
                        }
                    }
                } else if (url.contains(successUrl) || url.contains(pendingUrl)) {
                    // Only method 27 acts on success or pending URLs. For any other method the
                    // call returns true and does nothing, and the WebView stays on its current
                    // page.
                    if (paymentMethod == 27) {
                        Uri uri = Uri.parse(url);
                        String status = uri.getQueryParameter("status");
                        // A missing status, or any status other than "success", pops the back
                        // stack. For example, a pending URL with "?status=pending" leaves the
                        // step.
                        if (status != null && "success".equals(status)) {
                            presenter.completeRelyPayment(getActivity().getApplicationContext());
                        } else {
                            fragmentManager.popBackStack();
                        }
                    }
                } else if (url.contains(declineUrl) || url.contains(cancelUrl)) {
                    fragmentManager.popBackStack();
                } else if (url.contains(HTTP_FAIL) || url.contains("https://fail/")) {
                    fragmentManager.popBackStack();
                } else {
                    setSubmitEnabled(false);
                    view.loadUrl(url);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Redirect markers that WebPortal matches by substring; a URL containing any of them is
     * intercepted instead of loaded.
     */
    protected static final String HTTP_OK = "http://ok/";
    protected static final String HTTPS_OK = "https://ok/";
    protected static final String HTTP_TIMEOUT = "http://timeout/";
    protected static final String HTTP_FAIL = "http://fail/";
    /**
     * Stays 0 if the argument is missing, which sends intercepted redirects to the default
     * branches.
     */
    private int paymentMethod;
    private SnackbarHelper snackbarHelper;
    /**
     * Built in onCreateView; setPresenter can replace it.
     */
    private PaymentContract$Presenter presenter;
    private FragmentManager fragmentManager;
    /**
     * Looked up only in clearForm, so it is null until then. showProgress checks for that.
     */
    private CoordinatorLayout storedCardContainer;
    private LoadingProgressView loadingProgressView;
    protected WebView paymentWebView;
    protected View rootView;
    private String payPalUrl;
    /**
     * keyboardVisible lets the layout params change only when visibility flips, not on every
     * layout pass. keyboardHeight holds the root height to use while the keyboard is shown.
     */
    private boolean keyboardVisible = false;
    private int keyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Inject
    public CustomerRepository customerRepository;
    @Inject
    public CartRepository cartRepository;
    @Inject
    public AddressRepository addressRepository;

    /**
     * Needs rootView and loadingProgressView to be set already. The cast requires the host to be
     * CheckoutActivity. setAcceptCookie acts on the process-wide CookieManager, and LOAD_NO_CACHE
     * makes each page load skip the HTTP cache.
     */
    private void setupPaymentPortal() {
        ((CheckoutActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.secure_checkout_title_text));
        paymentWebView = rootView.findViewById(R.id.payment_details_portal_view);
        loadingProgressView.setVisibility(View.VISIBLE);
        WebSettings webSettings = paymentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        paymentWebView.setWebViewClient(new WebPortal());
        WebSettings settings = paymentWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Hides the loading view and shows a snackbar with the API-version error text, using a new
     * SnackbarHelper rather than the field.
     */
    @Override
    public void hideLoading() {
        if (isAdded()) {
            setSubmitEnabled(false);
            new SnackbarHelper(getContext()).show(AppUtils.getApiVersionError(getContext()), rootView, false, 0);
        }
    }

    /**
     * Null or empty messages are dropped. Other messages stay on screen until the user dismisses
     * them.
     */
    @Override
    public void showErrorMessage(String message) {
        if (isAdded()) {
            if (message != null && !message.isEmpty()) {
                snackbarHelper.showWithAction(message, rootView, true,
                        getResources().getString(R.string.checkout_snackbar_dismiss_button_text),
                        Snackbar.LENGTH_INDEFINITE);
            }
        }
    }

    /**
     * Opens OrderConfirmationFragment with the confirmation ID and payment method. If the activity
     * state is already saved, it returns without navigating, because a commit at that point would
     * throw IllegalStateException.
     */
    @Override
    public void showMessage(String orderConfirmationID) {
        if (isAdded()) {
            if (getActivity().getSupportFragmentManager().isStateSaved()) {
                return;
            }
            Fragment orderConfirmationFragment = new OrderConfirmationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderConfirmationID", orderConfirmationID);
            bundle.putInt("paymentMethod", paymentMethod);
            orderConfirmationFragment.setArguments(bundle);
            // The inclusive pop with a null name clears the whole back stack. It is queued before
            // the add, so the confirmation becomes the only entry.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(com.size.R.id.checkout_content_frame, orderConfirmationFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Switches from the WebView to the stored-card list, filled from the order manager's payment
     * card. The new-card button switches back and selects CARD on the presenter.
     */
    @Override
    public void clearForm() {
        if (isAdded()) {
            storedCardContainer = rootView.findViewById(R.id.stored_card_container);
            storedCardContainer.setVisibility(View.VISIBLE);
            RecyclerView cardListView = rootView.findViewById(R.id.payment_details_recycler);
            cardListView.setLayoutManager(new LinearLayoutManager(getContext()));
            List<Card> cardList = RepositoryFactory.createOrderManager(customerRepository).getPaymentCard().getCards();
            // Passing this as the ItemListener routes list selections to onCardSelected.
            StoredCardRecyclerAdapter adapter = new StoredCardRecyclerAdapter(this, cardList, false);
            cardListView.setAdapter(adapter);
            FloatingActionButton newCardFab = rootView.findViewById(R.id.new_card_fab);
            newCardFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentWebView.setVisibility(View.VISIBLE);
                    storedCardContainer.setVisibility(View.GONE);
                    presenter.selectPaymentMethod(getActivity().getApplicationContext(), PaymentRepository2.PaymentMethod2.CARD);
                    setSubmitEnabled(true);
                }
            });
            paymentWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the stored-card list; the loading view is untouched.
     */
    @Override
    public void showProgress() {
        if (isAdded()) {
            if (storedCardContainer != null) {
                storedCardContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows PaymentErrorDialog with errorCode under "internalCode". Nothing is shown before
     * onCreateView has set fragmentManager.
     */
    @Override
    public void setStepIndicator(int errorCode) {
        if (isAdded()) {
            PaymentErrorDialog paymentErrorDialog = new PaymentErrorDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("internalCode", errorCode);
            paymentErrorDialog.setArguments(bundle);
            if (fragmentManager != null) {
                paymentErrorDialog.show(fragmentManager, "Error");
            }
        }
    }

    /**
     * Method 12 gets the place_order_and_pay text and every other method gets pay_later. The
     * result is empty when the fragment is not added.
     */
    @Override
    public String getPhoneNumber() {
        if (isAdded()) {
            if (paymentMethod == 12)
                return getActivity().getResources().getString(R.string.place_order_and_pay);
            else
                return getActivity().getResources().getString(R.string.pay_later);
        }
        return "";
    }

    /**
     * Same navigation pattern as showMessage, but opens OrderDetailsFragment with a fixed
     * paymentMethod of 13 and the three values passed in.
     */
    @Override
    public void showCardDetails(String result, String authToken, String payerID) {
        if (isAdded()) {
            if (getActivity().getSupportFragmentManager().isStateSaved()) {
                return;
            }
            OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("paymentMethod", 13);
            bundle.putString("paymentID", result);
            bundle.putString("authToken", authToken);
            bundle.putString("payerID", payerID);
            orderDetailsFragment.setArguments(bundle);
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(com.size.R.id.checkout_content_frame, orderDetailsFragment).addToBackStack(null).commit();
            //noinspection unused
            new OrderDetailsPresenter(
                    orderDetailsFragment,
                    RepositoryFactory.createOrderManager(customerRepository),
                    RepositoryFactory.createCartManager(cartRepository),
                    RepositoryFactory.createSessionManager(requireContext(), customerRepository),
                    RepositoryFactory.createEventLogger(),
                    RepositoryFactory.createCustomerPrefs(customerRepository),
                    AddressManager.create(addressRepository),
                    ContentRepository.getInstance(Session.getInstance()),
                    FasciaConfig.getInstance(),
                    AppConfig2.getInstance(),
                    RepositoryFactory.createTrackingManager(),
                    FeatureToggles.getInstance()
            );
        }
    }

    /**
     * Pops only the top back-stack entry, and only if one exists.
     */
    @Override
    public void hideProgress() {
        if (isAdded()) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        }
    }

    /**
     * Changes only the loading view: true makes it visible and false hides it. No submit control
     * is touched.
     */
    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            loadingProgressView.setVisibility(View.VISIBLE);
        } else {
            loadingProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports checkout step 2 once per fragment creation.
        AnalyticsTracker.getInstance().trackCheckoutStep(2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_payment_details, viewGroup, false);

        fragmentManager = getActivity().getSupportFragmentManager();
        loadingProgressView = rootView.findViewById(R.id.progress_spinner);
        snackbarHelper = new SnackbarHelper(getContext());

        if (getArguments() != null) {
            // Checking with get() first matters because getInt returns 0 for a missing key, so
            // paymentMethod keeps its value unless the key is present.
            if (getArguments().get("paymentMethod") != null) {
                paymentMethod = getArguments().getInt("paymentMethod");
            }
            if (getArguments().get("payPalUrl") != null) {
                payPalUrl = getArguments().getString("payPalUrl");
            }
            // These keys come from string resources, so they depend on the current resource
            // values.
            if (paymentMethod == 16 || paymentMethod == 15) {
                if (getArguments().get("orderToken") != null) {
                    orderToken = getArguments().getString("orderToken");
                }
                if (getArguments().getString(getActivity().getResources().getString(R.string.afterpay_script_url)) != null){
                    afterPayScriptUrl = getArguments().getString(getActivity().getResources().getString(R.string.afterpay_script_url));
                }
                if (getArguments().getString(getActivity().getResources().getString(R.string.countrycode)) != null){
                    countryCode = getArguments().getString(getActivity().getResources().getString(R.string.countrycode));
                }
            }
        }

        presenter = new PaymentPresenter(
                this,
                CustomerRepositoryImpl.getInstance(customerRepository),
                RepositoryFactory.createCartManager(cartRepository),
                RepositoryFactory.createCustomerPrefs(customerRepository),
                RepositoryFactory.createSessionManager(getContext(), customerRepository),
                AnalyticsTracker.getInstance(),
                CartHelper.getInstance(),
                ModelFieldExtractor.getInstance()
        );

        if (isAdded()) {
            presenter.start();
            // The last argument tells the presenter whether a payment card is stored. This runs
            // before setupPaymentPortal has bound paymentWebView.
            presenter.submitPayment(paymentMethod, requireContext(), new RequestContext(requireContext()), CustomerRepositoryImpl.getInstance(customerRepository).getPaymentCard() != null);
        }

        setupPaymentPortal();

        // The URL argument is passed to the presenter only for method 13.
        if (paymentMethod == 13 && payPalUrl != null) {
            presenter.openUrl(payPalUrl);
        }

        if ((paymentMethod == 15 || paymentMethod == 16) && orderToken != null) {
            // For example, with orderToken "T1", script URL "S" and country "AU", the wrapper URL
            // gets "?orderToken=T1&afterpayUrl=S&country=AU" appended.
            String afterPayUrlWithDetails = getActivity().getResources().getString(R.string.afterPayWrapper) +  "?orderToken=" + this.orderToken + "&afterpayUrl=" + this.afterPayScriptUrl + "&country=" + this.countryCode;
            presenter.setRedirectUrl(afterPayUrlWithDetails);
        }

        // Stores the listener in keyboardListener so onResume and onPause can remove and re-add
        // it.
        addKeyboardListener();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("Payment details", getClass().getSimpleName());
        if (rootView != null && keyboardListener != null) {
            // Removing before adding keeps the listener registered only once, since onCreateView
            // already added it.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    public void onPause() {
        // Layout changes while paused are not tracked, so keyboardVisible may be stale until the
        // next layout after onResume.
        if (rootView != null && keyboardListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        super.onPause();
    }

    /**
     * The summary response is ignored.
     */
    @Override
    public void showPaymentSummary(Map<String, Object> paymentSummaryResponse) {

    }

    /**
     * Logs the order summary and sends payment-result, confirmation and purchase analytics events.
     * It has no isAdded() check, and customer must be non-null because getID() is called on it.
     */
    @Override
    public void showOrderSummary(String orderID, String total, String shippingMethod, String storeNumber, Address2 billingAddress,
                                 String couponCode, List<CartItem> productsList, List<CartItem> giftCardsList, String pointsEarnt,
                                 List<CartPromotion> paymentResults, String freeShipping, Cart2 cart,
                                 Customer2 customer, List<DeliveryOption> currentPromotions) {

        OrderSummaryHelper.logOrderSummary(cart, customer, orderID, getContext(), FasciaConfig.getInstance().getCountryCode());
        AnalyticsTracker.getInstance().trackPaymentResults(orderID, paymentResults);
        AnalyticsTracker.getInstance().trackOrderConfirmation(customer.getID(), orderID, FasciaConfig.getInstance().getCountryCode());
        AnalyticsTracker.getInstance().trackPurchase(cart, customer);
    }

    @Override
    public String getEmailAddress() {
        // Returns the argument stored under the key named by a string resource. Bundle.getString
        // gives null if that key is absent.
        if (isAdded())
            return getArguments().getString(getActivity().getResources().getString(R.string.clientToken));
        else
            return "";
    }

    @Override
    public void setPresenter(PaymentContract$Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the text of a fixed string resource, or an empty string when not added.
     */
    @Override
    public String getPostcode() {
        if (isAdded())
            return getActivity().getResources().getString(R.string.klarnaWrapper);
        else
            return "";
    }

    @Override
    public String getCardHolderName() {
        // Returns the argument stored under the key named by a string resource, or an empty string
        // when not added.
        if (isAdded())
            return getArguments().getString(getActivity().getResources().getString(R.string.paymentMethodCategory));
        else
            return "";
    }

    @Override
    public String getCvv() {
        // Returns fixed resource text, not user input, or an empty string when not added.
        if (isAdded())
            return getResources().getString(R.string.payment_could_not_retrieve_cards);
        else
            return "";
    }

    @Override
    public String getExpiryDate() {
        if (isAdded())
            return getResources().getString(R.string.payment_response_failed_description_text);
        else
            return "";
    }

    @Override
    public String getSelectedCardToken() {
        if (isAdded())
            return getResources().getString(R.string.payment_failed_description_text);
        else
            return "";
    }

    /**
     * Every getContext() call in this class gets the activity, which is null once detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showToast(String url) {
        // Makes the WebView visible and loads the URL; WebPortal then handles any redirects.
        if (isAdded()) {
            paymentWebView.setVisibility(View.VISIBLE);
            paymentWebView.loadUrl(url);
        }
    }

    // Method to check keyboard visibility
    private void checkKeyboardVisibility(View rootView) {
        // The local keyboardHeight is the keyboard's height, and the field stores 80% of the
        // remaining visible height. For example, with a root height of 2000 and a visible bottom
        // of 1200, the keyboard is 800; 800 > 300, so it counts as visible and the field becomes
        // (2000−800)×0.8 = 960.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = rootView.getRootView().getHeight() - r.bottom;

        this.keyboardHeight = (int) ((screenHeight - keyboardHeight) * 0.8);

        // Anything above 15% of the root height counts as a keyboard. This keeps small insets such
        // as a navigation bar from triggering a resize.
        if (keyboardHeight > screenHeight * 0.15) {
            // Keyboard is visible, shrink the root view
            if (!keyboardVisible) {
                keyboardVisible = true;
                setKeyboardPadding(true);
            }
        } else {
            // Keyboard is hidden, restore the root view to full size
            if (keyboardVisible) {
                keyboardVisible = false;
                setKeyboardPadding(false);
            }
        }
    }

    // Resizes the root view depending on keyboard visibility
    void setKeyboardPadding(boolean setPadding) {
        // The cast requires the parent's layout params to be FrameLayout.LayoutParams. The height
        // set here is the field computed in checkKeyboardVisibility.
        if(setPadding){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.height = keyboardHeight; // Set the desired height
            rootView.setLayoutParams(layoutParams); // Apply the layout params to the view
            return;
        }
        // Restoring replaces the params with new MATCH_PARENT ones, so any other values in the
        // previous params, such as margins, are discarded.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
    }

    public void addKeyboardListener(){
        View view = rootView;
        // The lambda captures rootView as it was at registration time.
        keyboardListener = () -> {
            checkKeyboardVisibility(view);
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }
}
