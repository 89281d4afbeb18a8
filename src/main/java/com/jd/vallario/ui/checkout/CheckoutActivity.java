/*
 * Hosts the checkout flow in one content frame, adding and replacing basket, order details and
 * order confirmation fragments, and wiring a presenter to each basket or order details fragment it
 * creates. A wallet result arrives through onActivityResult and goes to Checkout.initiateCheckout.
 * It comes back as a listener callback that either shows an error on the basket fragment or opens
 * order details with the stored PaymentData. A swap that cannot be committed because fragment
 * state is saved is deferred through pendingPaymentDisplay and retried in onResume. Back
 * navigation and the toolbar title depend on which fragment is currently in the frame.
 */
package com.jd.vallario.ui.checkout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import actionbar.ActionBarController;
import actionbar.ToolbarListener;

import analytics.Analytics;

import app.address.AddressManager;
import app.binding.CheckoutBaseBinding;
import app.campaign.entry.CachingEntryService;
import app.checkout.PaymentPersistStore;
import app.checkout.PaymentPersistRepository;
import app.commerce.CartRecommendationsProvider;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.debug.DebugChecker;
import app.model2.Customer2;
import app.navigation.Navigator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cart.DeliveryClient;
import cart.DeliveryRepository;

import com.google.android.gms.wallet.PaymentData;
import com.jd.vallario.EncryptedDateTimeStore;
import com.jd.vallario.TokenCipher;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.checkout.basket.BasketFragment;
import com.jd.vallario.ui.checkout.basket.BasketPresenter;
import com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.util.AppUtils;

import config.AppConfig;
import config.AppConfig2;

import content.ContentRepository;

import dispatcher.DispatcherProvider;

import executor.ExecutorProvider;

import java.util.List;

import app.commerce.RendavoSession;

import app.session.Session;


import app.rendavo.RendavoTracker;

/**
 * Implements the Checkout listener so payment outcomes land here, and the login listener so a
 * finished login continues to order details.
 */
public class CheckoutActivity extends Hilt_CheckoutActivity implements ToolbarListener, Checkout.CheckoutListener, ActionBarController, CustomerLoginFragment.LoginFragmentInteractionListener, FragmentManager.OnBackStackChangedListener {
    /**
     * These three fields are assigned from outside by CheckoutActivity_MembersInjector. onCreate
     * reads them only after super.onCreate, and every manager or presenter built here is created
     * from them.
     */
    public CartRepository cartRepository;
    public AddressRepository addressRepository;
    public CustomerRepository customerRepository;
    private CheckoutBaseBinding binding;
    private Checkout checkout;
    /**
     * Wallet data read in onActivityResult and kept so that showOrderDetailsWithPayment can hand
     * it to order details once the asynchronous checkout call reports back.
     */
    private PaymentData paymentData;
    /**
     * True while an order details swap is owed but could not be committed because fragment state
     * was already saved; onResume checks it and retries.
     */
    private boolean pendingPaymentDisplay;
    protected LinearLayout toolbarTitleContainer;

    /**
     * Finishes the activity when the local close broadcast arrives; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * The presenter is not stored here. New order, cart, session and preference managers are
     * created from the injected repositories on every call, so each order details fragment gets
     * its own set.
     */
    private void attachOrderDetailsPresenter(OrderDetailsFragment fragment) {
        new OrderDetailsPresenter(
                fragment,
                RepositoryFactory.createOrderManager(customerRepository),
                RepositoryFactory.createCartManager(cartRepository),
                RepositoryFactory.createSessionManager(this, customerRepository),
                RepositoryFactory.createEventLogger(),
                RepositoryFactory.createCustomerPrefs(customerRepository),
                AddressManager.create(addressRepository),
                ContentRepository.create(Session.getInstance()),
                FasciaConfig.getInstance(),
                AppConfig2.getInstance(),
                RepositoryFactory.createTrackingManager(),
                FeatureToggles.getInstance()
        );
    }

    /**
     * Used after login or guest sign-in; the contact and name fields travel to order details as
     * fragment arguments.
     */
    private void showOrderDetails(boolean giftCardPayment, String email, String phone, boolean guestCheckout, boolean signGuestIn, String password, String firstName, String lastName) {
        OrderDetailsFragment checkoutFragment = new OrderDetailsFragment();

        Bundle data = new Bundle();
        data.putString("emailAddress", email);
        data.putString("phoneNumber", phone);
        data.putBoolean("isGuest", guestCheckout);
        data.putBoolean("isNew", signGuestIn);
        data.putString("firstName", firstName);
        data.putString("lastName", lastName);
        // The password key is only written for non-guest checkout, and giftCardPayment is only
        // written when true, so otherwise those keys are absent from the bundle.
        if (!guestCheckout) {
            data.putString("password", password);
        }
        if (giftCardPayment) {
            data.putBoolean("giftCardPayment", giftCardPayment);
        }

        checkoutFragment.setArguments(data);
        attachOrderDetailsPresenter(checkoutFragment);
        // Replace plus addToBackStack means back restores whatever fragment was in the frame
        // before, such as the basket.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.checkout_content_frame, checkoutFragment)
                .addToBackStack("BasketFragment")
                .commit();
    }


    private void showOrderDetailsWithPayment() {
        // Committing a transaction after state has been saved throws IllegalStateException, so in
        // that case the swap is deferred and the pending flag is set instead.
        if(getSupportFragmentManager() != null && !getSupportFragmentManager().isStateSaved()) {
            Bundle data = new Bundle();
            data.putParcelable("paymentData", paymentData);
            // Order details receives the stored wallet data together with the fixed paymentMethod
            // value 14.
            data.putInt("paymentMethod", 14);

            OrderDetailsFragment checkoutFragment = new OrderDetailsFragment();
            checkoutFragment.setArguments(data);
            attachOrderDetailsPresenter(checkoutFragment);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.checkout_content_frame, checkoutFragment)
                    .addToBackStack(BasketFragment.class.getName())
                    .commit();
            // The spinner shown when checkout started is hidden only once the swap is committed.
            // Clearing the flag keeps onResume from repeating it.
            binding.basketSpinner.setVisibility(View.GONE);
            pendingPaymentDisplay = false;
        } else {
            // Retried from onResume once the state may be changed again
            pendingPaymentDisplay = true;
        }
    }

    /**
     * The ActionBarController calls below have no effect in this activity; the toolbar is driven
     * by setToolbarTitle and onBackStackChanged instead.
     */
    @Override
    public void setActionBarNavEnabled(boolean enable) {
    }

    @Override
    public void setTitleText(String titleText) {

    }

    @Override
    public void setActionBarType(MainActivity.ActionBarType actionBarType) {
    }

    @Override
    public void setLogoVisibility(int visibility) {
    }

    /**
     * The message is not displayed; this continues to order details with whatever paymentData
     * holds, the same path as onPaymentSuccess.
     */
    @Override
    public void showError(String errorMessage) {
        showOrderDetailsWithPayment();
    }

    @Override
    public void showBasketError(int errorCode) {
        // The cast requires the basket fragment to be in the frame when a Checkout error arrives;
        // AppUtils.getMessageText turns the code into display text.
        binding.basketSpinner.setVisibility(View.GONE);
        ((BasketFragment) getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame)).showMessage(AppUtils.getMessageText(this, errorCode), false);
    }

    @Override
    public void setToolbarTitle(String title) {
        // An empty title hides the title view instead of leaving a blank one; onBackStackChanged
        // passes an empty string for fragments it does not recognise.
        if (!title.isEmpty()) {
            binding.toolbarTitle.setVisibility(View.VISIBLE);
            binding.toolbarTitle.setText(title);
        }else{
            binding.toolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Called by Checkout when attaching the customer to the cart fails. It stops both the activity
     * spinner and the basket fragment's own loading state before showing the text.
     */
    public void showErrorMessage(String message) {
        binding.basketSpinner.setVisibility(View.GONE);
        ((BasketFragment) getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame)).setLoading(false);
        ((BasketFragment) getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame)).showMessage(message, false);
    }

    @Override
    public void onPaymentSuccess(Customer2 user) {
        // The customer's email is passed to Analytics.identify before the order details swap.
        Analytics.identify(user.getEmail());
        showOrderDetailsWithPayment();
    }

    @Override
    public void onLoginRequested(boolean giftCardPayment, String email, String phone, boolean guestCheckout, boolean signGuestIn, String password, String firstName, String lastName) {
        // If the customer is now logged in and the login fragment still fills the frame, it is
        // removed and its back stack entry popped, so back from order details does not land on
        // login again.
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.checkout_content_frame);
        if (RepositoryFactory.createOrderManager(customerRepository).isLoggedIn(this) && fragment instanceof CustomerLoginFragment) {
            FragmentTransaction t = manager.beginTransaction();
            t.remove(fragment);
            t.commit();
            manager.popBackStack();
        }
        showOrderDetails(giftCardPayment, email, phone, guestCheckout, signGuestIn, password, firstName, lastName);
    }

    /**
     * Only request code 1005 is handled. RESULT_OK with readable PaymentData starts checkout with
     * its JSON as the token, and RESULT_CANCELED pops the back stack. Any other result, or OK with
     * no data, leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case 1005:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            paymentData = PaymentData.getFromIntent(data);
                            if (paymentData != null) {
                                // The spinner shown here stays up until showBasketError,
                                // showErrorMessage or a committed order details swap hides it.
                                String googleToken = paymentData.toJson();
                                binding.basketSpinner.setVisibility(View.VISIBLE);
                                checkout.initiateCheckout(googleToken, cartRepository, customerRepository);
                                //Google Pay
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:


                        getSupportFragmentManager().popBackStack();
                        break;
                }
        }

    }

    @Override
    public void onBackPressed() {
        // canNavigateBack may already have navigated itself by popping or finishing; the default
        // back handling runs only when it returns true.
        if (canNavigateBack())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DebugChecker.isDebuggable(getPackageManager())) {
            finish();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout_new);

        // The first toolbar child is treated as the navigation button, and tapping it opens the
        // payment screen instead of going back.
        View navigationButton = binding.toolbar.getChildAt(0);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToPayment();
            }
        });

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // This activity is both the context and the listener of Checkout, so Checkout's callbacks
        // come back to the methods above.
        checkout = new Checkout(this, this, RepositoryFactory.createCartManager(cartRepository));
        // The order manager becomes the listener of the shared TokenCipher instance, which is
        // obtained with an EncryptedDateTimeStore over this activity.
        TokenCipher.getInstance(new EncryptedDateTimeStore(CheckoutActivity.this))
                .setListener(RepositoryFactory.createOrderManager(customerRepository));

        // Close the checkout when the "jdx-unlimited-banner" broadcast arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("jdx-unlimited-banner"));

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Custom Toolbar Definition
        if (AppUtils.isTablet(this)) {

            LayoutInflater inflator = this.getLayoutInflater();
            View v = inflator.inflate(R.layout.actionbar_custom, new LinearLayout(this), false);
            this.toolbarTitleContainer = (LinearLayout) findViewById(R.id.toolbar_title_container);
            v.setVisibility(View.VISIBLE);
            if (actionBar != null)
                actionBar.setCustomView(v);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        Intent i = getIntent();
        // A confirmation launch clears the whole back stack and then adds the confirmation
        // fragment; paymentMethod falls back to 5 when the extra is absent.
        if (i != null && i.getBooleanExtra("KEY_SHOW_ORDER_CONFIRMATION", false)) {
            Fragment confirmationFrag = new OrderConfirmationFragment();
            Bundle args = new Bundle();
            args.putString("orderConfirmationID", i.getStringExtra("orderConfirmationID"));
            args.putInt("paymentMethod", i.getIntExtra("paymentMethod", 5));
            confirmationFrag.setArguments(args);
            // The pop and the add are both queued on the fragment manager and run in that order.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.checkout_content_frame, confirmationFrag)
                    .addToBackStack(null)
                    .commit();
        } else if (binding.contentFrame != null) {
            // Nothing to add when restored from a saved state
            if (savedInstanceState != null) {
                // After a restore the fragment manager recreates the fragments itself, so adding
                // them again here would stack a duplicate in the frame.
                return;
            }

            // This extra opens order details directly, with no basket beneath it and no back stack
            // entry.
            if (getIntent().getBooleanExtra("productDetailAndroidPay", false)) {
                // Create the detail fragment and add it to the activity
                // using a fragment transaction
                Fragment orderDetailsPresenter = new OrderDetailsFragment();

                attachOrderDetailsPresenter((OrderDetailsFragment) orderDetailsPresenter);

                getSupportFragmentManager().beginTransaction().add(R.id.checkout_content_frame, orderDetailsPresenter).commit();

            } else {
                // An existing fragment in the frame is reused, and the cast in the presenter call
                // requires it to be a BasketFragment.
                Fragment basketFragment = getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
                if (basketFragment == null) {
                    basketFragment = new BasketFragment();
                }

                // The presenter gets two DeliveryRepository instances, one built with this
                // activity as context and one with the navigation button's context.
                new BasketPresenter(
                        (BasketFragment) basketFragment,
                        RepositoryFactory.createCartManager(cartRepository),
                        RepositoryFactory.createCustomerPrefs(customerRepository),
                        RepositoryFactory.createEventLogger(),
                        DeliveryRepository.getInstance(DeliveryClient.getInstance(this, customerRepository)),
                        FasciaConfig.getInstance(),
                        AppConfig2.getInstance(),
                        AppConfig.getInstance(),
                        DeliveryRepository.getInstance(DeliveryClient.getInstance(navigationButton.getContext(), customerRepository)),
                        FeatureToggles.getInstance(),
                        new RequestContext(this),
                        RepositoryFactory.createOrderManager(customerRepository),
                        ContentRepository.create(Session.getInstance()),
                        ExecutorProvider.INSTANCE.getExecutor(DispatcherProvider.INSTANCE.getDispatcher()),
                        PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                        CachingEntryService.getInstance(RendavoTracker.getInstance(FasciaConfig.getInstance().getRendavoChannelId(),
                                "https://engine.rendavo.net/api/engine/v1/decide/ACCOUNT_ID",
                                RendavoSession.getSessionId(), AppUtils.getUserAgent(this))),
                        CartRecommendationsProvider.getInstance());

                getSupportFragmentManager().beginTransaction().add(R.id.checkout_content_frame, basketFragment).commit();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so that the receiver is released with the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Pass Adyen redirects on to the order details fragment
        if (intent != null && intent.getData() != null && intent.getData().toString().startsWith("adyencheckoutlegacy")) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
            if (frag instanceof OrderDetailsFragment) {
                ((OrderDetailsFragment) frag).handleRedirectIntent(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home calls onBackPressed only when canNavigateBack allows it, which calls
        // canNavigateBack a second time. The item is reported as handled either way.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (canNavigateBack())
                    onBackPressed();
                return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Retries a deferred order details swap now that transactions can be committed again.
        if(pendingPaymentDisplay)
            showOrderDetailsWithPayment();
    }

    /**
     * Returns true when default back handling should run. For order details with a logged-in
     * customer, a web view, or the confirmation screen, it navigates itself and returns false.
     */
    private boolean canNavigateBack() {

        Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
        if (activeFragment instanceof OrderDetailsFragment) {
            if (customerRepository.isLoggedIn()) {
                // A logged-in customer on order details is taken back to the first screen by
                // popping every back stack entry at once.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                return true;
            }
        } else if (activeFragment instanceof BasketFragment) {
            return true;
        } else if (activeFragment instanceof CustomerLoginFragment) {
            return true;
        } else if (activeFragment instanceof WebViewFragment) {
            getSupportFragmentManager().popBackStack();
        } else if (activeFragment instanceof OrderConfirmationFragment) {
            finish();
        } else {
            return true;
        }
        return false;
    }

    private void navigateToPayment() {
        Navigator.getInstance().openPaymentScreen(this);
    }

    @Override
    public void onBackStackChanged() {

        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        // Only the last fragment in the manager's list decides the title; with no fragments the
        // current title is left as it is.
        if (fragList.size() > 0) {
            if (fragList.get(fragList.size() - 1) instanceof OrderConfirmationFragment) {
                setToolbarTitle(this.getResources().getString(R.string.order_confirmation_heading_order_confirmation_text));
            } else if (fragList.get(fragList.size() - 1) instanceof BasketFragment) {
                setToolbarTitle(this.getResources().getString(R.string.basket_detail_heading_my_basket_text));
            } else if (fragList.get(fragList.size() - 1) instanceof OrderDetailsFragment || fragList.get(fragList.size() - 1) instanceof PaymentDetailsFragment) {
                setToolbarTitle(this.getResources().getString(R.string.secure_checkout_title_text));
            } else
                setToolbarTitle("");
        }
    }

}
