/*
 * Hosts the order tracking flow and chooses its first screen from the launch intent and the
 * session. With an orderId extra and a logged-in customer, it opens that order's details directly.
 * With neither an access token nor a customer ID, it shows guest order tracking pre-filled with
 * any orderId. Otherwise it shows login. Each fragment gets its presenter constructed here. Both
 * onSaveInstanceState overloads set isStateSaved and onResume clears it; the later screen switches
 * skip work while it is set, so no fragment transaction is committed after state is saved.
 */
package com.jd.vallario.ui.orders;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import trackingapi.OrderTrackingApi;

import app.checkout.PaymentRepository2;
import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import app.ordertracking.OrderTrackingRepository;
import app.util.AppUtils;

import cart.CartManager;

import config.AppConfig;

import customer.CustomerRepositoryImpl;

import fragmentutils.FragmentUtils;

import network.ServiceFactory;

import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.orders.guestordertracking.GuestOrderTrackingFragment;
import com.jd.vallario.ui.orders.guestordertracking.GuestOrderTrackingPresenter;
import com.jd.vallario.ui.orders.orderdetails.OrderDetailFragmentV2;
import com.jd.vallario.ui.orders.orderdetails.OrderDetailPresenterV2;
import com.jd.vallario.ui.orders.orderslist.OrdersListFragment;
import com.jd.vallario.ui.orders.orderslist.OrdersListPresenter;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;
import com.size.R;

public class OrdersActivity extends Hilt_OrdersActivity implements CustomerLoginFragment.LoginFragmentInteractionListener, OnOrdersInteractionListener {

    /**
     * Repository for customer access.
     */
    public CustomerRepository customerRepository;

    /**
     * Repository for cart access.
     */
    public CartRepository cartRepository;

    private FragmentManager fragmentManager;
    protected LoadingProgressView loadingProgressView;
    private CustomerRepositoryImpl preferences;
    private PaymentRepository2 accountRepository;
    private CartManager cartHelper;
    /**
     * Read from the launch intent in onCreate. showError reuses it to decide between order details
     * and the orders list.
     */
    private String pendingOrderId = null;
    private CustomTextView toolbarTitle;
    /**
     * True from onSaveInstanceState until the next onResume. It blocks fragment transactions in
     * that window.
     */
    private boolean isStateSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hilt fills cartRepository and customerRepository during super.onCreate, so these calls
        // must come after it.
        cartHelper = RepositoryFactory.createCartManager(cartRepository);
        accountRepository = RepositoryFactory.createCustomerPrefs(customerRepository);

        setContentView(R.layout.activity_orders);

        setupToolbar();

        // Tablets are locked to sensor landscape.
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        loadingProgressView = findViewById(R.id.loading_screen);

        fragmentManager = getSupportFragmentManager();

        preferences = CustomerRepositoryImpl.getInstance(customerRepository);
        String accessToken = preferences.getAccessToken();
        String customerId = preferences.getCustomerId(this);

        if (getIntent().getExtras() != null) {
            pendingOrderId = getIntent().getExtras().getString("orderId");
        }

        // A logged-in customer with an order id skips login and goes straight to that order's
        // details.
        if (pendingOrderId != null && preferences.isLoggedIn(this)) {

            openReturningUserOrderDetails(pendingOrderId, false, customerId);

        } else if (accessToken.isEmpty() && TextUtils.isEmpty(customerId)) {
            // Reached only when there is neither an access token nor a customer ID. pendingOrderId
            // can still be null here and is passed on as is.
            hideLoading();
            GuestOrderTrackingFragment guestOrderTrackingFragment = new GuestOrderTrackingFragment();
            Bundle args = new Bundle();
            args.putString("GUEST_ORDER_ID", pendingOrderId);
            guestOrderTrackingFragment.setArguments(args);

            // Keeps the fragment instance across configuration changes.
            guestOrderTrackingFragment.setRetainInstance(true);
            fragmentManager.beginTransaction().replace(R.id.content_frame, guestOrderTrackingFragment).commit();

            OrderTrackingApi orderTrackingApi = OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(customerRepository));
            new GuestOrderTrackingPresenter(guestOrderTrackingFragment, orderTrackingApi);

        } else {
            // Reached when a token or customer ID exists but the direct-to-details case did not
            // apply.
            CustomerLoginFragment customerLoginFragment = CustomerLoginFragment.newInstance("loginScreenOrderTracking", false);
            customerLoginFragment.setRetainInstance(true);
            new CustomerLoginPresenter(customerLoginFragment, preferences, cartHelper, accountRepository, RepositoryFactory.createEventLogger(), RepositoryFactory.createSessionManager(getApplicationContext(), customerRepository), FasciaConfig.getInstance());
            fragmentManager.beginTransaction().replace(R.id.content_frame, customerLoginFragment).commit();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openGuestOrderDetails(String orderId, boolean isFragment, String email, String postCode) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("userType", "guestUser");
        bundle.putBoolean("isFromOrdersList", isFragment);
        bundle.putString("emailAddress", email);
        bundle.putString("postcode", postCode);
        showOrderDetails(bundle, orderId);
    }

    @Override
    public void openReturningUserOrderDetails(String orderId, boolean isFragment, String customerId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("userType", "returningUser");
        bundle.putBoolean("isFromOrdersList", isFragment);
        bundle.putString("customerId", customerId);
        showOrderDetails(bundle, orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStateSaved = false;
    }

    private void showOrdersList() {

        // Committing a transaction while finishing or after state was saved would throw, so the
        // switch is skipped.
        if (isFinishing() || isStateSaved) {
            return;
        }

        hideLoading();
        // Popping inclusively with a null name empties the whole back stack, so the list replaces
        // any stacked detail screens.
        if (FragmentUtils.isActive(fragmentManager)) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        OrdersListFragment ordersListFragment = new OrdersListFragment();
        OrderTrackingApi orderTrackingApi = OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(customerRepository));
        new OrdersListPresenter(ordersListFragment, orderTrackingApi);

        if (!isStateSaved) {
            fragmentManager.beginTransaction().replace(R.id.content_frame, ordersListFragment).commit();
        }
    }

    @Override
    public void showError(String customerId) {
        // Login flow callback: with a pending order, it opens that order for the given customer
        // ID; otherwise it shows the orders list.
        if (!isFinishing()) {
            if (pendingOrderId != null) {
                openReturningUserOrderDetails(pendingOrderId, false, customerId);
            } else {
                showOrdersList();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        isStateSaved = true;
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Login requests are not handled by this activity; the method intentionally does nothing.
     */
    @Override
    public void onLoginRequested(boolean triggeredFromPdp,
                                 String username,
                                 String password,
                                 boolean rememberMe,
                                 boolean fromCheckout,
                                 String firstName,
                                 String lastName,
                                 String phone) {
    }

    @Override
    public void showLoginScreen() {
        // Uses the same guard as the other screen switches, then builds a fresh login fragment and
        // presenter, as onCreate does.
        if (!isFinishing() && !isStateSaved) {
            CustomerLoginFragment customerLoginFragment = CustomerLoginFragment.newInstance("loginScreenOrderTracking", false);
            customerLoginFragment.setRetainInstance(true);
            new CustomerLoginPresenter(customerLoginFragment, preferences, cartHelper, accountRepository, RepositoryFactory.createEventLogger(), RepositoryFactory.createSessionManager(getApplicationContext(), customerRepository), FasciaConfig.getInstance());
            fragmentManager.beginTransaction().replace(R.id.content_frame, customerLoginFragment).commit();
        }
    }

    /**
     * The details fragment is added on top and pushed to the back stack, so back returns to the
     * previous screen. The toolbar shows the order id when there is one.
     */
    private void showOrderDetails(Bundle bundle, String orderId) {
        if (isFinishing() || isStateSaved) {
            return;
        }

        if (orderId != null) {
            setToolbarTitle(orderId);
        }

        OrderDetailFragmentV2 orderDetailFragment = new OrderDetailFragmentV2();
        orderDetailFragment.setArguments(bundle);
        orderDetailFragment.setRetainInstance(true);

        // A new authenticated OrderTrackingService is built on each call, using the API base URL
        // and the stored customer credentials.
        OrderTrackingService orderTrackingService = ServiceFactory.createAuthenticated(getApplicationContext(), OrderTrackingService.class, AppConfig.getInstance().getApiBaseUrl(), CustomerRepositoryImpl.getInstance(customerRepository));

        new OrderDetailPresenterV2(orderDetailFragment, RepositoryFactory.createCartManager(cartRepository), OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(customerRepository)), orderTrackingService);
        fragmentManager.beginTransaction().add(R.id.content_frame, orderDetailFragment).addToBackStack(OrderDetailFragmentV2.class.getName()).commit();
        hideLoading();
    }

    public void hideLoading() {
        // Hides the full-screen loader. loadingProgressView is assigned in onCreate.
        loadingProgressView.setVisibility(View.GONE);
        loadingProgressView.invalidate();
    }

    /**
     * Loading-state reports from fragments are ignored.
     */
    @Override
    public void onLoadingStateChanged(boolean isShowing) {
    }

    public void setToolbarTitle(String title) {
        this.toolbarTitle.setText(title);
    }
}
