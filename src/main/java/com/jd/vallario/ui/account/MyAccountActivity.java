/*
 * Hosts the customer account screens in one content frame. onCreate builds managers from the three
 * injected repositories, sets up the toolbar, and adds either the account screen or the login
 * screen, depending on the session's login state. Fragments then drive the activity through
 * AccountFragmentUpdateListener: openScreen and openSubScreen swap or pop up further screens, and
 * other calls set toolbar titles, scrolling, the loading overlay and snackbars. When started with
 * the action ACTION_REQUEST_CUSTOMER_LOGIN, login success finishes with RESULT_OK and Back
 * finishes with RESULT_CANCELED instead of staying on the account screen. A local broadcast on
 * "jdx-unlimited-banner" closes the activity.
 */
package com.jd.vallario.ui.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressedit.AddressEditPresenter;
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorFragment;
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressManagerPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.jd.vallario.ui.account.countryselector.CountrySelectorFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountPresenter;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountPresenter;
import com.jd.vallario.ui.account.details.CustomerDetailsFragment;
import com.jd.vallario.ui.account.details.CustomerDetailsPresenter;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment;
import com.jd.vallario.ui.account.storedCards.StoredCardsPresenter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import javax.inject.Inject;

import app.address.AddressManager;
import cart.CartManager;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;
import app.checkout.PaymentRepository2;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import account.AccountDefaults;
import content.ContentRepository;
import klarna.counties.CountiesRepository2;
import customer.CustomerRepositoryImpl;
import dagger.hilt.android.AndroidEntryPoint;
import app.navigation.Navigator;
import app.session.Session;
import app.events.EventLogger;
import snackbar.SnackbarHelper;
import app.util.AppUtils;
import app.util.ItemRegistry;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;

@AndroidEntryPoint
@SuppressWarnings("PMD.NPathComplexity")
public class MyAccountActivity extends Hilt_MyAccountActivity
        implements AccountFragmentUpdateListener,
            CustomerLoginFragment.LoginFragmentInteractionListener {

    /**
     * Set by MyAccountActivity_MembersInjector during super.onCreate, so it is non-null by the
     * time onCreate's own code and the show methods read it.
     */
    @Inject
    public CustomerRepository customerRepository;

    @Inject
    public CartRepository cartRepository;

    @Inject
    public AddressRepository addressRepository;

    private ActionBar actionBar;
    private Toolbar toolbar;
    private LoadingProgressView loadingView;
    private FragmentManager fragmentManager;
    private SnackbarHelper snackbarHelper;
    private LinearLayout toolbarTitleContainer;
    /**
     * Shared by the address lookup presenter and both address edit paths.
     */
    private AddressManager addressInteractor;

    /**
     * Built from customerRepository; supplies login state and customer id, and is passed to most
     * presenters created here.
     */
    private CustomerRepositoryImpl userSession;
    private WishListManager wishListManager;
    private ContentRepository contentRepository;
    private CartManager cartInteractor;
    /**
     * Passed only to the login presenter in showInitialContent.
     */
    private PaymentRepository2 loginInteractor;
    /**
     * Passed to AddressEditPresenter in showAddressEdit and openSubScreen.
     */
    private EventLogger configProvider;
    private AppBarLayout appBarLayout;

    /**
     * Assigned only by openSubScreen's AddressEditBasket path; showAddressEdit uses its own local
     * instance instead.
     */
    private AddressEditFragment addressEditFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Must run first: it triggers the injection listener, so the repositories used below are
        // already set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);

        // Each manager is created once per activity instance; presenters built later receive these
        // same instances, except in showCreateAccount, which builds its own.
        addressInteractor = AddressManager.create(addressRepository);
        contentRepository = ContentRepository.create(Session.getInstance());
        loginInteractor = RepositoryFactory.createCustomerPrefs(customerRepository);
        configProvider = RepositoryFactory.createEventLogger();
        cartInteractor = RepositoryFactory.createCartManager(cartRepository);
        userSession = RepositoryFactory.createOrderManager(customerRepository);
        wishListManager = WishListManager.create(this,
                WishListStore.getInstance(),
                WishListRemote.getInstance(this, customerRepository),
                getResources().getString(R.string.wish_list_on_device_name));

        // setUpToolbar looks up loadingView, so it has to come before setLoadingVisible(false),
        // which dereferences that view.
        setUpToolbar();
        setLoadingVisible(false);

        //For tablet the screen is always in landscape mode
        if (AppUtils.isTablet(this)) {
            // onBackPressed reapplies this lock after every Back, since it resets the orientation
            // request.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Assigned before showInitialContent, which reads it.
        fragmentManager = getSupportFragmentManager();
        showInitialContent();

        // Unregistered in onDestroy; the action string must match the one the sender broadcasts.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(finishReceiver,
                        new IntentFilter("jdx-unlimited-banner")
                );

        // The back-stack listener registered in showInitialContent reads snackbarHelper only on
        // later back-stack changes, so creating it here, after that call, is early enough.
        snackbarHelper = new SnackbarHelper(getApplicationContext());

        addressInteractor = AddressManager.create(addressRepository);
    }

    /* Closes this screen when the "jdx-unlimited-banner" broadcast arrives: */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes only this activity; the receiver stays registered until onDestroy.
            finish();
        }
    };

    /**
     * Each screen opened this way replaces the content frame and goes on the back stack, so Back
     * returns to the previous screen; data is passed straight to the fragment.
     */
    private void showStoredCards(String data) {
        final StoredCardsFragment storedCardsFragment = StoredCardsFragment.newInstance(data);
        final StoredCardsPresenter storedCardsPresenter =
                new StoredCardsPresenter(storedCardsFragment, userSession);
        final FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.myaccount_content_frame, storedCardsFragment);
        transaction.addToBackStack(null).commit();

    }

    /**
     * Shown as a dialog through show(transaction, tag), so it neither replaces the content frame
     * nor uses the back stack; screen data is not used.
     */
    private void showAddressLookup() {
        final AddressLookupSelectorFragment addressLookupSelectorFragment =
                new AddressLookupSelectorFragment();
        final Bundle bundy = new Bundle();
        bundy.putBoolean("currentLookingUpAddressPostcode", true);
        addressLookupSelectorFragment.setArguments(bundy);
        final AddressLookupSelectorPresenter addressLookupSelectorPresenter =
                new AddressLookupSelectorPresenter(addressLookupSelectorFragment,
                        addressInteractor);
        addressLookupSelectorFragment.show(getSupportFragmentManager().beginTransaction(),
                "AddressLookupSelectorFragment");
    }

    /**
     * Finds the toolbar, the title container, the app bar and the loading overlay; later methods
     * dereference these views, so it must run in onCreate before any of them.
     */
    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.myacccount_toolbar);
        toolbar.setLogo(R.drawable.ic_action_launcher);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is blanked because titles are drawn in the custom title views
            // set by setToolbarTitles.
            actionBar.setTitle("");
        }

        // Attaches the support action to whatever view sits at child index 1 after the logo is set
        // and the toolbar becomes the action bar; changing the toolbar's layout or the setLogo
        // call can change which view that is.
        toolbar.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSupport();
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        toolbarTitleContainer = (LinearLayout) findViewById(R.id.toolbar_title_container);
        loadingView = (LoadingProgressView) findViewById(R.id.loading_screen);
        snackbarHelper = new SnackbarHelper(getApplicationContext());
    }

    private void showAddressBook(String customerId) {
        final AddressesFragment add = AddressesFragment.newInstance(customerId);
        final AddressManagerPresenter addressBookPresenter =
                new AddressManagerPresenter(new RequestContext(this), add, userSession);
        // Registering the activity as listener lets the address list call back into openScreen,
        // setToolbarTitles and the other listener methods.
        add.setAccountUpdateListener(this);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.myaccount_content_frame, add);
        transaction.addToBackStack(null).commit();
    }

    /**
     * Unlike the other screens, this builds fresh managers through the factories rather than
     * reusing the activity's fields.
     */
    private void showCreateAccount() {
        final CreateAccountFragment myaccountCreateAccountFragment = new CreateAccountFragment();

        final CreateAccountPresenter createAccountPresenter = new CreateAccountPresenter(
            myaccountCreateAccountFragment,
            RepositoryFactory.createOrderManager(customerRepository),
            AddressManager.create(addressRepository),
            RepositoryFactory.createEventLogger(),
            RepositoryFactory.createCartManager(cartRepository),
            ItemRegistry.getInstance(),
            RepositoryFactory.createTrackingManager());

        // The fragment reads DEFAULT_LOCALE from its arguments; the value is the configured
        // country code.
        final Bundle myaccountCreateAccountArgs = new Bundle();
        myaccountCreateAccountArgs.putString("DEFAULT_LOCALE",
            FasciaConfig.getInstance().getCountryCode());
        myaccountCreateAccountFragment.setArguments(myaccountCreateAccountArgs);
        myaccountCreateAccountFragment.setRetainInstance(true);
        myaccountCreateAccountFragment.setAccountUpdateListener(MyAccountActivity.this);

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
            .replace(R.id.myaccount_content_frame, myaccountCreateAccountFragment);
        transaction.addToBackStack(null).commit();
    }

    private void showCustomerDetails(String data) {

        final CustomerDetailsFragment customerDetailsFragment =
                CustomerDetailsFragment.newInstance(data);
        final CustomerDetailsPresenter customerDetailsPresenter =
                new CustomerDetailsPresenter(new RequestContext(this), customerDetailsFragment,
                        userSession);
        final FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.myaccount_content_frame, customerDetailsFragment);
        transaction.addToBackStack(null).commit();
    }

    private void showAddressEdit(String customerId) {
        final AddressEditFragment addressEditFragment = new AddressEditFragment();

        final Bundle addressEditFragmentArguments = new Bundle();
        // The fragment receives the customer id under the key "customerId"; openSubScreen's
        // AddressEditBasket path uses the same key.
        addressEditFragmentArguments.putString("customerId", customerId);
        addressEditFragment.setArguments(addressEditFragmentArguments);

        final AddressEditPresenter addressEditPresenter = new AddressEditPresenter(addressEditFragment,
                userSession, addressInteractor, configProvider,
            RepositoryFactory.createTrackingManager());

        final FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.myaccount_content_frame, addressEditFragment);
        transaction.addToBackStack(null).commit();
    }

    /**
     * Adds a first screen only when the content frame is empty, so after recreation with restored
     * fragments nothing is added twice. Logged-in users get CustomerAccountFragment for their
     * customer id; others get CustomerLoginFragment with the screen name "loginScreenMyAccount".
     */
    private void showInitialContent() {
        final String customerId = userSession.getCustomerId(this);

        if (fragmentManager.findFragmentById(R.id.myaccount_content_frame) == null) {
            if (userSession.isLoggedIn(this)) {
                final CustomerAccountFragment customerAccountFragment =
                        (CustomerAccountFragment) fragmentManager.findFragmentById(R.id
                                .myaccount_content_frame);

                if (customerAccountFragment == null) {
                    CustomerAccountFragment accountFragment =
                            CustomerAccountFragment.newInstance(customerId);
                    accountFragment.setRetainInstance(true);
                    final FragmentTransaction transaction =
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.myaccount_content_frame, accountFragment);
                    // Added without addToBackStack, so Back from this first screen lets
                    // super.onBackPressed finish the activity.
                    transaction.commit();

                    final CustomerAccountPresenter customerAccountPresenterLogin =
                            new CustomerAccountPresenter(accountFragment,
                                    userSession, wishListManager, contentRepository,
                                    cartInteractor, RepositoryFactory.createEventLogger(),
                                    RepositoryFactory.createSessionManager(getApplicationContext(),
                                            customerRepository),
                                    AccountDefaults.INSTANCE,
                                    FeatureToggles.getInstance(),
                                    PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                                    getResources()
                                            .getBoolean(R.bool.show_expiry_on_loyalty_banner),
                                    FasciaConfig.getInstance()
                            );
                }
            } else {
                final CustomerLoginFragment customerLoginFragment =
                        (CustomerLoginFragment) fragmentManager
                                .findFragmentById(R.id.myaccount_content_frame);
                if (customerLoginFragment == null) {
                    final CustomerLoginFragment myaccountLogin =
                            CustomerLoginFragment.newInstance("loginScreenMyAccount", false);
                    myaccountLogin.setAccountUpdateListener(MyAccountActivity.this);
                    myaccountLogin.setRetainInstance(true);
                    final CustomerLoginPresenter loginPresenter = new CustomerLoginPresenter(
                            myaccountLogin,
                            userSession, cartInteractor, loginInteractor,
                            RepositoryFactory.createEventLogger(),
                            RepositoryFactory.createSessionManager(getApplicationContext(),
                                    customerRepository),
                            FasciaConfig.getInstance());

                    final FragmentTransaction transaction =
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.myaccount_content_frame, myaccountLogin);
                    transaction.commit();
                }
            }
        }

        // Registered once per onCreate. On every push or pop it re-runs onResume on an address
        // edit or address list screen that becomes top, so it can refresh, and it clears any
        // snackbars left by the previous screen.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                final Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id
                        .myaccount_content_frame);
                if (topFragment instanceof AddressEditFragment ||
                        topFragment instanceof AddressesFragment) {
                    topFragment.onResume();
                }

                //Close any snackbar messages:
                snackbarHelper.dismissAll();
            }
        });
    }

    /**
     * Replaces the current screen without adding to the back stack, so after login Back does not
     * return to the login form. commitAllowingStateLoss keeps a call made after state is saved,
     * for example from onActivityResult, from throwing; the change is then lost if the activity is
     * recreated.
     */
    public void showCustomerAccount(String customerId) {
        final CustomerAccountFragment accountFragment =
                CustomerAccountFragment.newInstance(customerId);
        accountFragment.setRetainInstance(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.myaccount_content_frame, accountFragment);
        transaction.commitAllowingStateLoss();

        final CustomerAccountPresenter customerAccountPresenterLogin = new CustomerAccountPresenter(
                accountFragment,
                userSession, wishListManager, contentRepository, cartInteractor,
                RepositoryFactory.createEventLogger(),
                    RepositoryFactory.createSessionManager(getApplicationContext(),
                customerRepository),
                AccountDefaults.INSTANCE,
                FeatureToggles.getInstance(), PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                getResources().getBoolean(R.bool.show_expiry_on_loyalty_banner),
                FasciaConfig.getInstance());
    }

    @Override
    public void onHeaderStateChanged(boolean isLoginEnabled) {
    }

    @Override
    public void onLoginRequested(boolean isLoginEnabled,
                                 String productID, String quantity,
                                 boolean isChangeEnabled, boolean isImageEnabled,
                                 String sPrice, String imageURL, String cartItemID) {
    }

    @Override
    public void onRefreshRequested() {
    }

    /**
     * Styles the title bold at 16sp and the subtitle regular at 13sp in the action bar colour; a
     * null or empty text hides that view. For example, ("Addresses", "") shows the title and sets
     * the subtitle to GONE. Nothing happens if the container or title view is missing.
     */
    @Override
    public void setToolbarTitles(String titleText, String subtitleText) {

        if (toolbarTitleContainer != null) {
            CustomTextView customTextViewTitle =
                    (CustomTextView) findViewById(R.id.toolbar_title);
            if (customTextViewTitle == null) {
                return;
            }
            final FasciaConfig config = FasciaConfig.getInstance();
            customTextViewTitle.setTypeface(config.getBoldTypeface());
            customTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            customTextViewTitle.setTextColor(ContextCompat.getColor(this, R.color
                    .actionbar_text_colour));
            CustomTextView customTextViewSubtitle =
                    (CustomTextView) findViewById(R.id.toolbar_subtitle);
            customTextViewSubtitle.setTypeface(config.getRegularTypeface());
            customTextViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            customTextViewSubtitle.setTextColor(ContextCompat.getColor(this, R.color
                    .actionbar_text_colour));

            if (titleText != null && titleText.length() > 0) {
                customTextViewTitle.setText(titleText);
                customTextViewTitle.setVisibility(View.VISIBLE);
            } else {
                customTextViewTitle.setVisibility(View.GONE);
            }

            if (subtitleText != null && subtitleText.length() > 0) {
                customTextViewSubtitle.setText(subtitleText);
                customTextViewSubtitle.setVisibility(View.VISIBLE);
            } else {
                customTextViewSubtitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAppBarExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded, true);
    }

    /**
     * true sets SCROLL_FLAG_SCROLL so the toolbar scrolls off with the content; false clears all
     * flags, pinning it. Scrolling needs flag SCROLL; other flags work only with it.
     */
    @Override
    public void setToolbarScrollEnabled(boolean expanded) {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        if (expanded) {

            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            params.setScrollFlags(0);
        }
    }

    /**
     * Matches screenType case-insensitively, so "addressbook" opens the address book. Unknown
     * types are ignored, and a null screenType throws NullPointerException. screenData is the
     * customer id or fragment data for each screen; AddressLookUp and CreateAccount ignore it.
     */
    @Override
    public void openScreen(String screenType, String screenData) {
        if (screenType.equalsIgnoreCase("AddressBook")) {
            showAddressBook(screenData);
        } else if (screenType.equalsIgnoreCase("AddressEdit")) {
            showAddressEdit(screenData);
        } else if (screenType.equalsIgnoreCase("CustomerDetails")) {
            showCustomerDetails(screenData);
        } else if (screenType.equalsIgnoreCase("StoredCards")) {
            showStoredCards(screenData);
        } else if (screenType.equalsIgnoreCase("AddressLookUp")) {
            showAddressLookup();
        } else if (screenType.equalsIgnoreCase("CreateAccount")) {
            showCreateAccount();
        }
    }

    /**
     * Returns false while loadingView is still unset, so it is safe to call before setUpToolbar.
     */
    public boolean isLoadingVisible() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * For a launch made only to log in, reports success and closes; otherwise it swaps in the
     * account screen for the given customer id.
     */
    @Override
    public void onLoginRequired(String customerId) {

        if ("ACTION_REQUEST_CUSTOMER_LOGIN".equals(getIntent().getAction())) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showCustomerAccount(customerId);
        }
    }

    /**
     * Showing calls bringLoadingToFront only on the change from hidden, so repeated show calls do
     * not reorder views again; hiding always sets GONE and redraws.
     */
    @Override
    public void setLoadingVisible(boolean isViseble) {

        if (isViseble) {
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
                bringLoadingToFront();
            }
        } else {
            loadingView.setVisibility(View.GONE);
            loadingView.invalidate();
        }
    }

    /**
     * Takes the same two routes as onLoginRequired, so this callback also ends a login-only launch
     * with RESULT_OK.
     */
    @Override
    public void showError(String customerId) {
        if ("ACTION_REQUEST_CUSTOMER_LOGIN".equals(getIntent().getAction())) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showCustomerAccount(customerId);
        }
    }

    /**
     * Skipped once the activity is finishing, so no snackbar is attached to a closing view.
     */
    @Override
    public void showMessage(String message, String messageType) {
        if (!isFinishing()) {
            final FrameLayout contentArea =
                    (FrameLayout) findViewById(R.id.myaccount_content_frame);
            // The snackbar is anchored to the content frame and keyed by messageType; the other
            // arguments are fixed for every message.
            snackbarHelper.show(messageType, contentArea, true, 0, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intentData) {

        // Only request code 111 with RESULT_OK is handled, and only when the session now reports a
        // login; other results change nothing here.
        if (requestCode == 111 && resultCode == RESULT_OK) {

            if (userSession.isLoggedIn(this)) {
                showCustomerAccount(userSession.getCustomerId(this));
            }
        }

        // Called last so fragments still receive the result through the superclass dispatch.
        super.onActivityResult(requestCode, resultCode, intentData);
    }

    @Override
    public void onBackPressed() {

        // super first pops the top back-stack entry, or finishes the activity when the stack is
        // empty; the steps after it restore screen state for whichever screen is now shown.
        super.onBackPressed();

        // Tablets stay locked to landscape; phones drop any orientation lock a screen may have
        // requested.
        if (AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (isLoadingVisible()) {
            setLoadingVisible(false);
        }

        // Re-shows the action bar in case the popped screen hid it.
        if (!getSupportActionBar().isShowing()) {
            getSupportActionBar().show();
        }

        // A login-only launch ends on any Back, even when super only popped a screen, and reports
        // cancellation to the caller.
        if ("ACTION_REQUEST_CUSTOMER_LOGIN".equals(getIntent().getAction())) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Save is hidden on the address list, country selector and login screens and shown on
        // customer details; any other top screen keeps the menu resource's default.
        getMenuInflater().inflate(R.menu.menu_create_account, menu);

        Fragment topFragment = getSupportFragmentManager()
                .findFragmentById(R.id.myaccount_content_frame);

        if (topFragment instanceof AddressesFragment || topFragment instanceof
                CountrySelectorFragment) {
            final MenuItem saveItem = menu.findItem(R.id.menu_save);
            saveItem.setVisible(false);
        } else if (topFragment instanceof CustomerDetailsFragment) {
            final MenuItem saveItem = menu.findItem(R.id.menu_save);
            saveItem.setVisible(true);
        } else if (topFragment instanceof CustomerLoginFragment) {
            MenuItem saveItem = menu.findItem(R.id.menu_save);
            saveItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Routes the toolbar's up button through onBackPressed so it gets the same orientation,
        // loading, action bar and result handling as the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * AddressEditBasket opens address editing on the back stack and keeps a reference in
     * addressEditFragment; CountrySelector opens as a dialog outside the back stack. Other types
     * are ignored, and a null screenType throws NullPointerException.
     */
    @Override
    public void openSubScreen(String screenType, String screenData) {
        if (screenType.equalsIgnoreCase("AddressEditBasket")) {
            addressEditFragment = new AddressEditFragment();

            final Bundle addressEditFragmentArguments = new Bundle();
            addressEditFragmentArguments
                .putString("customerId", screenData);
            addressEditFragment.setArguments(addressEditFragmentArguments);

            final AddressEditPresenter addressEditPresenter =
                new AddressEditPresenter(addressEditFragment,
                    userSession, addressInteractor, configProvider,
                    RepositoryFactory.createTrackingManager());
            final FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.myaccount_content_frame, addressEditFragment);
            fragmentTransaction.addToBackStack(null).commit();
        }
        else if (screenType.equalsIgnoreCase("CountrySelector")) {
            final CountrySelectorFragment countrySelectorFragment =
                new CountrySelectorFragment();
            // Set before show so the fragment is already in dialog mode when it builds its view.
            countrySelectorFragment.isDialogMode = true;
            countrySelectorFragment.show(getSupportFragmentManager().beginTransaction(),
                "CountrySelectorFragment");

        }
    }

    private void openSupport() {
        Navigator.getInstance().openSupportScreen(this);
    }

    /**
     * Raises the overlay above its sibling views in the same parent so it covers the current
     * screen.
     */
    public void bringLoadingToFront() {
        loadingView.bringToFront();
    }
}
