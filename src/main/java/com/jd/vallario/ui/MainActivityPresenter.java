package com.jd.vallario.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import app.model2.CardList;
import app.model2.Customer2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.PushTracker;
import analytics.ScreenRegistry;

import app.faq.callback.ResultCallback;

import cart.CartManager;
import cart.StoreCallback;

import app.catalog.ProductRepository2;

import app.checkout.PaymentPersistRepository;

import com.google.gson.Gson;
import com.jd.vallario.ui.splash.SplashContentManagerContract;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.Capabilities;
import app.config.ConfigEntry;
import app.config.ContentItemList;
import app.config.LatestVersion;
import app.config.PageList;

import content.ContentRepository;

import customer.CustomerRepositoryImpl;

import deeplink.DeepLinkParser;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import linking.DeepLinkHandler;

import app.log.Diagnostics;

import app.navigation2.NavRepository;

import app.navigation.MoreMenuItemManager;
import app.navigation.Navigator;

import app.order.Cart2;

import origin.LinkOrigin;

import app.config2.FasciaConfig;

import product.Product2;

import session.AppSession;

import app.errors.StatusInfo;

import app.webapi.NavJsonClient;

import widget.Widget;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Presenter for the Main screen.
 */
@Instrumented
public class MainActivityPresenter implements MainContract$Presenter {
    /**
     * Link to View
     */
    private final MainContract$View view;

    /**
     * Source of the nav and page data
     */
    private final NavRepository loyaltyService;

    /**
     * Service for customer account data
     */
    private final CustomerRepositoryImpl accountRepository;

    /**
     * Service for content management
     */
    private final ContentRepository contentRepository;

    /**
     * Service to interact with pending purchases
     */
    private final PaymentPersistRepository walletChecker;


    /**
     * Service for basket manager
     */
    private final CartManager basketRepository;

    /**
     * set when the menu settings could not be loaded
     */
    private boolean loyaltyFailed;

    /**
     * holds the nav menu built from the nav response
     */
    private MoreMenuItemManager loyaltyCard;

    /**
     * shared session state
     */
    private final AppSession cartSession;

    /**
     * responsible for app navigation
     */
    private final Navigator navigator;

    /**
     * Analytics event tracking
     */
    private final AnalyticsTracker analyticsTracker;

    /**
     * Push notification tracking
     */
    private final PushTracker pushTracker;

    /**
     * responsible for managing the content manager
     */
    private final SplashContentManagerContract splashManager;

    /**
     * responsible for Keeping track of the search state
     */
    private final ProductRepository2 searchRepository;

    /**
     * app preferences
     */
    private final FasciaConfig preferences;

    /**
     * Not owned by the view; it is passed on to the navigator and the deep link handler, and it
     * supplies the access token in initScreen.
     */
    private CustomerRepository customerRepository;

    /**
     * responsible for parsing incoming url requests
     */
    private final DeepLinkParser urlParser;

    /**
     * responsible for handling inbound deep link requests
     */
    private final DeepLinkHandler deepLinkHandler;

    /**
     * Constructor for the Presenter
     * @param view interact with UI
     * @param loyaltyService nav and page data
     * @param contentRepository content repository
     * @param accountRepository account info
     * @param basketRepository basket info
     * @param cartSession session state
     * @param preferences app preferences
     * @param navigator responsible for app navigation
     * @param analyticsTracker analytics tracker
     * @param pushTracker push tracker
     * @param splashManager splash content manager
     * @param searchRepository search object
     * @param urlParser responsible for url parsing
     * @param deepLinkHandler responsible for handling deep links
     * @param walletChecker helper to track pending purchases
     * @param customerService customer data
     */
    public MainActivityPresenter(MainContract$View view,
                                 NavRepository loyaltyService,
                                 ContentRepository contentRepository,
                                 CustomerRepositoryImpl accountRepository,
                                 CartManager basketRepository,
                                 AppSession cartSession,
                                 FasciaConfig preferences,
                                 Navigator navigator,
                                 AnalyticsTracker analyticsTracker,
                                 PushTracker pushTracker,
                                 SplashContentManagerContract splashManager,
                                 ProductRepository2 searchRepository,
                                 DeepLinkParser urlParser,
                                 DeepLinkHandler deepLinkHandler,
                                 PaymentPersistRepository walletChecker,
                                 CustomerRepository customerService) {

        this.view = view;
        this.loyaltyService = loyaltyService;
        this.contentRepository = contentRepository;
        this.accountRepository = accountRepository;
        this.basketRepository = basketRepository;
        this.view.setPresenter(this);
        this.cartSession = cartSession;
        this.navigator = navigator;
        // app analytics
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        // push notification tracker
        this.pushTracker = pushTracker;
        // manager for the splash content
        this.splashManager = splashManager;
        // provides access to product search functionality
        this.searchRepository = searchRepository;
        // deeplink url parsing handler
        this.urlParser = urlParser;
        // handling of deeplinks
        this.deepLinkHandler = deepLinkHandler;
        // responsible for managing pending purchase logic
        this.walletChecker = walletChecker;
        this.customerRepository = customerService;
    }

    @Override
    public void start() {
        // Only the "release" and "live" flavours pick a config; any other value, including null,
        // keeps neither and goes straight to view setup.
        String buildFlavor = view.getBuildFlavor();
        //setup the application for the selected flavor
        if ("release".equals(buildFlavor)) {
            view.setReleaseConfig();
        } else if ("live".equals(buildFlavor)) {
            view.setLiveConfig();
        }
        // initial setup of the views on the screen
        view.setupViews();
        view.initViewState();
        view.setupNavigation();
        view.initDeepLinks();
        view.initBanners();
    }

    public void initScreen(Context context) {
        // Fixed event value sent on every initScreen call, before the screen is cleared.
        view.trackEvent("DvptKJeVQBSC61ipwQ3CWQ");
        // resets the screen
        view.clearScreen();
        view.initNavDrawer();
        view.initTracking();
        // set up the toolbar
        view.setupToolbar();
        // The access token is copied into the session only when a customer id is stored, and
        // before checkAccount starts its requests.
        if (accountRepository.getCustomerId(context) != null) {
            String token = customerRepository.getAccessToken();
            cartSession.setAccessToken(token);
        }
        this.checkAccount(new RequestContext(context), context);
        // preload the page data from the server
        this.loadAppConfig(new RequestContext(context));
        view.finishInit();
    }


    /**
     * Processes the known response codes simply
     * @param success whether the basket request succeeded
     * @param response the response status
     */
    private void showBasketError(boolean success, StatusInfo response) {
        // On success the badge is read from the local peek copy of the cart, not from the
        // response.
        if (success) {
            view.showBasketComplete();
            view.setBasketBadge(CartHelper.getInstance().getQuantity(
                    basketRepository.getPeekCartCopy()
            ));
        } else {
            // Only codes 1, 2 and 3 produce a message; any other code on failure shows nothing.
            switch (response.getCode()) {
                case 1:
                    view.showError(
                            view.getString2(
                                    R.string.basket_error_completed_text
                            )
                    );
                    break;
                case 2:
                    view.showError(
                            view.getString2(
                                    R.string.basket_error_expired_text
                            )
                    );
                    break;
                case 3:
                    view.showError(
                            view.getString2(
                                    R.string.basket_error_error_text
                            )
                    );
                    break;
            }
        }
    }

    /**
     * Handles any intents without a known action
     * @param context app context
     * @param intent the intent to process
     * @param link origin of the link
     */
    private void handleIntentFallback(Context context, Intent intent, LinkOrigin link) {
        Uri data = null;
        boolean deepLinkBool = false;
        // Push intents take this branch only; the microsite and link handling below is never
        // reached for them.
        boolean pushMsgBool = intent.hasExtra("push");
        if (pushMsgBool) {
            // process a push notification
            boolean paramsBool = intent.hasExtra("payload");
            if (paramsBool) {
                String payload = intent.getStringExtra("payload");
                // The raw payload goes to the deep link handler before it is parsed, so a payload
                // that is not valid JSON is still handled and only its tracking step fails.
                this.handlePushPayload(context, payload);
                // create the param holder
                JSONObject paramsObj = null;
                try {
                    // turn the parameter string into an object
                    paramsObj = new JSONObject(payload);
                    // fetch the tracking value
                    String pushTrack = paramsObj.getString("tracking");
                    // report the tracking value
                    if (pushTrack != null) {
                        pushTracker.trackPush(pushTrack);
                    }
                } catch (JSONException e) {
                    // A JSON failure is recorded without rethrowing, so a bad push payload never
                    // stops intent handling.
                    Diagnostics.recordException2(e, true);
                }
            }
        } else {
            // A microsite path that is missing or empty is ignored.
            if (intent.getBooleanExtra("IS_MICROSITE", false)) {

                String microsite = intent.getStringExtra("IS_MICROSITE_PATH");
                if (microsite != null && !microsite.isEmpty()) {
                    view.openMicrosite(microsite);
                }
            } else {
                // process the currently open app link
                if (intent.hasExtra("jdLink")) {
                    // Only links passed in the "jdLink" extra count as in-app deep links and open
                    // the deep linked screen afterwards.
                    data = Uri.parse(intent.getStringExtra("jdLink"));
                    pushTracker.trackSource("jdx_android");
                    deepLinkBool = true;
                } else {
                    // get the data
                    data = intent.getData();
                    // referrer tracking
                    if (data != null) {
                        // The referrer is tracked only when the intent carries a data uri.
                        Uri referrerUri = getIntentReferrer(intent);
                        if (referrerUri != null) {
                            this.pushTracker.trackReferrer(intent, referrerUri);
                        }
                    }
                    deepLinkBool = false;
                }
                if (data != null) {
                    // make sure there is a session object
                    this.ensureSession();
                    // https links go to the app link navigator for "/applink" and to the nav json
                    // loader for any other path; other schemes only honour "/applink".
                    if ("https".equals(data.getScheme())) {
                        if (!"".equals(data.getPath())) {
                            if ("/applink".equals(data.getPath())) {
                                navigator.openAppLink(context, data, link, customerRepository);
                            } else {
                                // hand off to the nav json loader
                                NavJsonClient.getInstance().fetchNavJson(
                                        data.toString(),
                                        (jsonObject, url, e) -> this.onMicrositeResult(context, jsonObject, url, e)
                                );
                            }
                        }
                    } else {
                        if (!"".equals(data.getPath())) {
                            if ("/applink".equals(data.getPath())) {
                                navigator.openAppLink(context, data, link, customerRepository);
                            }
                        }
                    }
                    if (deepLinkBool) {
                        view.openDeepLinkedScreen();
                    }
                }
            }
        }
    }

    /**
     * Handles the result of a nav json lookup
     * @param context process state
     * @param jsonObject the loaded json
     * @param url the requested url
     * @param e whether the lookup succeeded
     */
    private void onMicrositeResult(Context context, JSONObject jsonObject, String url, boolean e) {
        // Here e is true when the lookup succeeded; on failure the url is shown in the account
        // error.
        if (e) {
            this.handleMicrositeLink(context, url, jsonObject);
        } else {
            this.view.showAccountError(url);
        }
    }

    /**
     * Shows the splash content and optionally reloads the nav data
     * @param loggedIn whether to reload the nav data
     * @param context process state
     */
    private void applyLoginState(boolean loggedIn, Context context, boolean isSharedPrefs, long time, float databaseVersion) {
        view.setRefreshEnabled(false);
        // Cached content is shown only when the splash manager reports it stale for the given
        // time; otherwise the empty state is shown.
        if (this.splashManager.isContentStale(context, time)) {
            // show the splash screen
            this.showCachedContent(context, isSharedPrefs, databaseVersion);
        } else {
            view.showNoContent();
        }
        view.updateHeader();
        // clears the screen
        view.clearScreen();
        // make sure there is a session object
        this.ensureSession();
        // Only a true loggedIn reloads the nav data; the false path from onRefresh just redraws
        // from the cache.
        if (loggedIn) {
            this.loadLoyaltyData(
                    context,
                    new RequestContext(context),
                    System.currentTimeMillis()
            );
        }
    }

    /**
     * Ensures there is a session or creates a new session and assigns it to the current state
     */
    private void ensureSession() {
        // An existing session id is kept; only a missing one is set to the store from preferences.
        if (cartSession.getSessionId() == null) {
            // assign to session the default store
            cartSession.setSessionId(this.preferences.getStore());
        }
    }

    /**
     * Loads the page data
     * @param connectivityChecker service that checks internet connectivity
     */
    private void loadAppConfig(ConnectivityChecker connectivityChecker) {
        this.loyaltyService.getPage(connectivityChecker, new ResultCallback<PageList>() {
            @Override
            public void onSuccess(PageList pageList) {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Renders the current splash screen to the canvas
     * @param context process state
     * @param isSharedPrefs whether to use shared prefs or not
     */
    private void showCachedContent(Context context, boolean isSharedPrefs, float databaseVersion) {
        // Once loading the menu settings has failed, the cached splash file is not used at all.
        if (!loyaltyFailed) {
            // retrieve the cache file
            File file = splashManager.getContentFile(context, isSharedPrefs, databaseVersion);
            // A null file does nothing; an existing path that is absent triggers a content refresh
            // and shows the empty state.
            if (file != null) {
                if (file.exists()) {
                    view.showCachedContent(file);
                } else {
                    splashManager.refreshContent(context);
                    view.showNoContent();
                }
            }
        }
    }

    /**
     * Submits the given code to the cart service
     * @param context process state
     * @param orderNo the code to submit
     */
    public void submitCode(Context context, String orderNo) {
        view.setLoading(true);
        // The loader is cleared on every callback path, so the view is never left loading after a
        // result, an error or a message.
        basketRepository.cancelCartTransfer(
                context,
                new RequestContext(context),
                orderNo, new StoreCallback() {
                    @Override
                    public void onResult(boolean success, StatusInfo response, String message) {
                        view.setLoading(false);
                        showBasketError(success, response);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setLoading(false);
                        view.showError(
                                errorTextFor(errorCode)
                        );
                    }

                    @Override
                    public void onMessage(String message) {
                        view.setLoading(false);
                    }

                }
        );
    }

    /**
     * Prepares the translated error message
     * @param errorCode the status code from the server
     * @return the translated error
     */
    public String errorMessageFor(int errorCode) {
        String message = null;
        // Codes 1, 30 and 31 map to fixed messages; every other code falls back to the api version
        // error text.
        switch (errorCode) {
            case 1 : message = view.getResourceString(R.string.check_internet);
                break;
            case 30 : message = view.getResourceString(R.string.dialog_landing_error_message);
                break;
            case 31 : message = view.getResourceString(R.string.dialog_nav_error_message);
                break;
            default : message = view.getResourceString(R.string.api_version_error);
                break;
        }
        return message;
    }

    /**
     * Loads the nav data and updates the UI with it
     * @param context app context
     */
    public void loadLoyaltyData(Context context, ConnectivityChecker connectivityChecker, long time) {
        view.setLoading(true);
        // The loader stays on until the nav response arrives, and is cleared on both success and
        // error.
        this.loyaltyService.getNav(connectivityChecker, new ResultCallback<AppConfig>() {

            @Override
            public void onSuccess(AppConfig loyaltyData) {
                Capabilities capabilities = loyaltyData.getCapabilities();
                if (capabilities != null) {

                    // A missing live search value is stored as an empty string, so the session
                    // never holds null for it.
                    String liveSearch = "";
                    if (loyaltyData.getCapabilities().getLiveSearch() != null) {
                        liveSearch = loyaltyData.getCapabilities().getLiveSearch();
                    }
                    // liveSearch
                    cartSession.setLiveSearch(liveSearch);

                    // predictive search
                    preferences.setPredictiveAddressAvailable(
                            capabilities.isAddressPredict()
                    );

                    String unlimitedWarranty = capabilities.getLoyaltyProduct();

                    // save the loyalty value
                    preferences.setExtraValue(unlimitedWarranty);

                    // The loyalty value is also written to the private "LoyaltyObjectFile" store;
                    // apply() writes asynchronously, so the file may lag the in-memory preference
                    // briefly.
                    SharedPreferences sharedPref = context.getSharedPreferences(
                            "LoyaltyObjectFile", Context.MODE_PRIVATE
                    );

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("unlimited", unlimitedWarranty);
                    editor.putBoolean("showBanners", true);
                    editor.apply();

                } else {
                    cartSession.setLiveSearch("");
                }

                ContentItemList contentItemList = loyaltyData.getSplashContent();

                // With no splash items the content is prepared instead, and no user name is shown.
                if (contentItemList != null && contentItemList.size() > 0) {
                    List<String> splashNames = splashManager.loadContentNames(context, contentItemList, time);
                    if (splashNames != null) {
                        // Index 1 is passed as the first name and index 0 as the second.
                        view.showUserName(splashNames.get(1), splashNames.get(0));
                    }
                } else {
                    splashManager.prepareContent(context);
                }

                if (loyaltyData.getNav() != null) {
                    // The menu manager is rebuilt on every successful nav load, and the menu
                    // settings are loaded after it.
                    loyaltyCard = new MoreMenuItemManager(loyaltyData.getNav());
                    loadMenu(context, new RequestContext(context));
                } else {
                    view.showErrorDialog(R.string.dialog_nav_error_message);
                }

                // The nav data is shown even when the nav section was missing and the error dialog
                // was raised.
                view.showLoyaltyData(loyaltyData);
                view.setLoading(false);
            }

            @Override
            public void onError(int status) {
                // Status codes are turned into text through errorMessageFor, not errorTextFor.
                view.showError(errorMessageFor(status));
                view.setLoading(false);
            }
        });
    }

    /**
     * Loads the customer when logged in, then the basket
     */
    public void checkAccount(ConnectivityChecker connectivityChecker, Context context) {
        String customerId = accountRepository.getCustomerId(context);
        if (accountRepository.isLoggedIn(context)) {
            // A cached customer skips the network fetch and goes straight to loading the basket.
            Customer2 cachedCustomer = accountRepository.getCachedCustomer(customerId);
            if (cachedCustomer == null) {
                accountRepository.fetchCustomerDetails(
                        context,
                        customerId,
                        new ResultCallback<Customer2>() {
                            @Override
                            public void onSuccess(Customer2 customer) {
                                // Payment details are fetched without waiting for the result; the
                                // basket load and login callback run at once.
                                accountRepository.fetchPaymentDetails(context, customerId, new ResultCallback<CardList>() {
                                    @Override
                                    public void onSuccess(CardList cardList) {}

                                    @Override
                                    public void onError(int status) {}
                                }, connectivityChecker, true);
                                loadBasket(context);
                                view.onLoginSuccess();
                            }

                            @Override
                            public void onError(int status) {
                                // On failure only the login result is tracked; the basket is not
                                // loaded on this path.
                                analyticsTracker.trackLoginResult(Boolean.FALSE, errorTextFor(status), ScreenRegistry.Screen.STARTUP_LOGIN.getScreenName(),null);
                            }
                        },
                        connectivityChecker
                );
            } else {
                // updates the basket info
                loadBasket(context);
            }
        } else {
            // updates the basket info
            loadBasket(context);
        }
    }

    /**
     * Loads the stored cart, or updates the UI when there is none
     * @param context app context
     */
    public void loadBasket(Context context) {
        String cartId = basketRepository.restoreCartId(context, preferences.getCountryCode());
        // Both null and empty cart ids count as no stored cart.
        if (cartId != null && !cartId.isEmpty()) {
            loadCustomer(context, new RequestContext(context), cartId);
        } else {
            view.onUserUpdated();
        }
    }

    /**
     * Processes a deeplink request
     * @param context current state of process
     * @param deepLinkCode the requested deeplink
     * @param link the url to process
     */
    public void handleDeepLinkCode(Context context, int deepLinkCode, String appLink, String link, int definedValue) {
        // Only the defined code is treated as a link; any other code treats the link as a bar code
        // for a product lookup.
        if (deepLinkCode == definedValue) {
            if (this.urlParser.isJson(link)) {
                // json deep link parser
                Widget widget = GsonInstrumentation.fromJson(new Gson(), link, Widget.class);
                view.showWidget(widget);
            } else {
                if ("/applink".equals(appLink)) {
                    navigator.openAppLinkPath(context, link, null, customerRepository);
                } else {
                    try {
                        Map<String, String> tokens = this.urlParser.parse(link);
                        String widget = tokens.get("type");
                        String action = tokens.get("action");
                        String value = tokens.get("target");
                        if ("cart".equals(widget)) {
                            if ("transfer".equals(action)) {
                                // fetch the basket details
                                Cart2 basket = this.basketRepository.getPeekCartCopy();
                                String orderId = CartHelper.getInstance().getOrderNumber(basket);
                                // A cart that already has an order number asks the user through
                                // showCartTransfer; otherwise the transfer starts at once.
                                if (orderId != null && orderId.length() > 0) {
                                    view.showCartTransfer(value);
                                } else {
                                    transferBasket(context, value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or transfer failure is recorded and swallowed so a bad link
                        // does not crash intent handling.
                        Diagnostics.recordException2(e, true);
                    }
                }
            }
        } else {
            // handle the bar code lookup
            view.setLoading(true);
            this.searchRepository.fetchProduct(new RequestContext(context), link, new ResultCallback<Product2>() {
                @Override
                public void onSuccess(Product2 product) {
                    view.setLoading(false);
                    String productCode = product.getProductCode();
                    // A product with a null or empty code is treated the same as a failed lookup.
                    if (productCode != null && !productCode.isEmpty()) {
                        navigator.openProductPage(context, productCode, true, null);
                    } else {
                        view.showError(view.getString2(76));
                    }
                }

                @Override
                public void onError(int status) {
                    view.setLoading(false);
                    view.showError(view.getString2(76));
                }
            });
        }
    }

    /**
     * Sorts out the intent processing for the main activity
     * @param context the current state of the app
     * @param intent the incoming intent
     */
    public void handleIntent(Context context, Intent intent, LinkOrigin origin) {
        // A null context drops the intent entirely.
        if (context != null) {
            // dispatch on the intent action
            if (intent.getAction() != null){
                switch (intent.getAction()) {
                    case Intent.ACTION_SEARCH: {
                        String query = intent.getStringExtra(SearchManager.QUERY);
                        // reset the cache
                        this.searchRepository.clearCachedProducts();
                        // open up a search screen with the selected search filter
                        navigator.openSearch(
                                context, null, null, null, query,
                                false, null, false, true, null, customerRepository
                        );
                        // search event
                        analyticsTracker.trackSearch(AnalyticsEvent.Category.SEARCH, query);
                    } break;
                    case "com.jd.vallario.managers.ACTION_NAV_MANAGER": {
                        view.openCartManager();
                    } break;
                    case "com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV": {
                        String deepLink = intent.getStringExtra("target");
                        view.navigateTo(deepLink);
                    } break;
                    case "action_message_centre": {
                        view.openMessageCentre();
                    } break;
                    case "com.urbanairship.VIEW_RICH_PUSH_INBOX": {
                        String messageId = null;
                        Uri messageUri = intent.getData();
                        if (messageUri != null) {
                            // For an inbox uri the scheme specific part is used as the message id;
                            // without a uri the inbox opens with null.
                            messageId = messageUri.getSchemeSpecificPart();
                        }
                        view.openInboxMessage(messageId);
                    } break;
                    case "action_deep_link_home":
                        view.selectMenuItem(R.id.menu_home);
                        break;
                    case "action_deep_link_wishlist":
                        view.selectMenuItem(R.id.menu_wishlist);
                        break;
                    case "action_deep_link_plp":
                        Bundle extras = intent.getExtras();
                        view.openPlpFromBundle(extras);
                        break;
                    case "action_deep_link_url": {
                        String deepLinkURL = intent.getStringExtra("target");
                        navigator.openUrl(context, deepLinkURL);
                    } break;
                    default:
                        handleIntentFallback(context, intent, origin);
                        break;
                }
            } else {
                handleIntentFallback(context, intent, origin);
            }
        }
    }


    /**
     * Processes the response of the permission request
     * @param context the context of the user process state
     * @param requestCode the code that triggered the request
     * @param permissions the requested permission types
     * @param grantResults the results of the permission requests (aligned with the permissions arrays)
     */
    public void onPermissionResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled here; other codes are ignored.
        switch (requestCode) {
            case 2:
                // An empty result array, as from a cancelled request, does nothing.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    view.onPermissionGranted();
                } else if ((grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                    // A plain denial asks again; a permanent denial shows the error dialog
                    // instead.
                    if (!view.isPermissionPermanentlyDenied()) {
                        view.requestPermission();
                    } else {
                        view.showErrorDialog(R.string.permission_denied);
                    }
                }
                break;
        }
    }

    /**
     * Resolves the translated error text for a given status code
     * @param errorCode the code to process
     * @return the translated error text
     */
    public String errorTextFor(int errorCode) {
        // The code itself is used as the lookup id for getString2, unlike errorMessageFor which
        // maps codes to fixed strings.
        return view.getString2(errorCode);
    }

    /**
     * Loads the latest version info or, when there is none, the nav data
     * @param context process state
     */
    public void loadSubscription(Context context, ConnectivityChecker connectivityChecker, String customer) {
        this.contentRepository.getLatestVersion(connectivityChecker, customer, new ResultCallback<LatestVersion>() {
            @Override
            public void onSuccess(LatestVersion coupon) {
                // A null version result falls through to loading the nav data.
                if (coupon != null) {
                    view.showPromotion(coupon);
                } else {
                    loadLoyaltyData(context, connectivityChecker, System.currentTimeMillis());
                }
            }

            @Override
            public void onError(int status) {
                // Status 73 shows the login required prompt; any other error goes through
                // errorMessageFor.
                if (status == 73) {
                    view.showLoginRequired();
                } else {
                    view.showError(errorMessageFor(status));
                }
            }
        });
    }

    /**
     * Getter for the nav menu
     * @return the nav menu built from the nav response
     */
    public MoreMenuItemManager getLoyaltyCard() {
        // Null until a nav response with a nav section has been loaded.
        return loyaltyCard;
    }

    /**
     * Passes the referrer for the current intent request
     * @param intent the object representing the inbound intent
     * @return the uri representing the referrer
     */
    public Uri getIntentReferrer(Intent intent) {
        // The referrer comes from the view; the intent argument is not read.
        return view.getReferrer();
    }

    /**
     * Loads the stored cart
     * @param context app context
     * @param cartId id of the cart
     */
    public void loadCustomer(Context context, ConnectivityChecker connectivityChecker, String cartId) {
        basketRepository.fetchCart(
                context,
                connectivityChecker,
                false,
                cartId,
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cartInfo) {
                        // A paid cart with no stored wallet is cleared locally and reset.
                        if (cartInfo.getPaid() && walletChecker.getPaymentId(context) == null) {
                            basketRepository.clear();
                            basketRepository.resetCart(context);
                        } else if (!accountRepository.isLoggedIn(context) && cartInfo.getDeliveryAddress() != null) {
                            basketRepository.resetCartDeliveryAddress(
                                    context,
                                    new RequestContext(context),
                                    new ResultCallback<Cart2>() {
                                        @Override
                                        public void onSuccess(Cart2 cart) {}

                                        @Override
                                        public void onError(int status) {}
                                    },
                                    cartInfo.getID()
                            );
                        }
                        // The badge and user update run for every successful fetch, after any
                        // clear or reset above.
                        view.setBasketBadge(CartHelper.getInstance().getQuantity(
                                basketRepository.getPeekCartCopy()
                        ));
                        view.onUserUpdated();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On error the badge is left as it was and onUserUpdated is not called.
                        view.showError(errorTextFor(errorCode));
                    }
                }
        );
    }

    /**
     * Updates the UI with the latest basket contents
     */
    public void refreshBasket() {
        view.setBasketBadge(CartHelper.getInstance().getQuantity(
                basketRepository.getPeekCartCopy()
        ));
    }

    /**
     * Transfers the basket with the given id
     * @param context process state
     * @param cartId the requested cart id
     */
    public void transferBasket(Context context, String cartId) {
        view.setLoading(true);
        // The same context is used for the transfer and for the cart fetch that may follow it.
        final Context current = context;
        this.basketRepository.transferCart(
                current,
                new RequestContext(current),
                cartId,
                new StoreCallback() {
                    @Override
                    public void onResult(boolean success, StatusInfo response, String message) {
                        view.setLoading(false);
                        showBasketError(success, response);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setLoading(false);
                        view.showError(errorTextFor(errorCode));
                    }

                    @Override
                    public void onMessage(String message) {
                        // fetch the cart from the server
                        basketRepository.fetchCart(
                                current,
                                new RequestContext(current),
                                false,
                                message,
                                new ResultCallback<Cart2>() {
                                    @Override
                                    public void onSuccess(Cart2 cart) {
                                        view.setLoading(false);
                                    }

                                    @Override
                                    public void onError(int status) {
                                        view.setLoading(false);
                                        view.showError(errorTextFor(status));
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Handles the page refresh
     */
    public void onRefresh(boolean splashShown, Context current, boolean isSharedPrefs, long time, float databaseVersion) {
        // With the splash already shown the page is redrawn from cache without reloading, then the
        // splash is hidden; otherwise progress shows and the nav data reloads.
        if (splashShown) {
            this.applyLoginState(false, current, isSharedPrefs, time, databaseVersion);
            view.hideSplashScreen();
        } else {
            view.showProgress();
            this.applyLoginState(
                    true,
                    current,
                    isSharedPrefs,
                    time,
                    databaseVersion
            );
        }
    }

    private void handleMicrositeLink(Context context, String link, JSONObject result) {
        this.deepLinkHandler.handleMicrosite(context, link, result, customerRepository);
    }

    private void handlePushPayload(Context context, String payload) {
        this.deepLinkHandler.handlePush(context, payload, customerRepository);
    }

    public void loadMenu(Context context, ConnectivityChecker connectivityChecker) {
        contentRepository.getConfigEntries(
                connectivityChecker,
                new ResultCallback<List<ConfigEntry>>() {
                    @Override
                    public void onSuccess(List<ConfigEntry> menuItems) {
                        // Settings that are absent mark the menu as failed, which later stops the
                        // cached splash content from showing.
                        if (contentRepository.getAppSettings() != null) {
                            AppSettings loyalty = contentRepository.getAppSettings();
                            String gaId = loyalty.getGoogleAnalyticsID();
                            // The analytics id is saved when none is stored or when it differs
                            // from the stored one.
                            boolean saveAnalytics = true;
                            if (preferences.getGaId(context) != null) {
                                if (preferences.getGaId(context).equals(gaId)) {
                                    saveAnalytics = false;
                                }
                            }
                            // store the id only when it changed
                            if (saveAnalytics) {
                                preferences.saveGaId(gaId, context);
                            }
                            if (loyalty.getFacebookApplicationId() != null) {
                                view.showBanner(loyalty.getFacebookApplicationId());
                            }
                            view.showSubtitle(loyalty.getRedeyeBaseURL(), loyalty.getRedeyeSite());
                            view.showUserPanel(context, preferences.getAffiliateId(), gaId);
                            view.showMenuData(loyalty);
                        } else {
                            loyaltyFailed = true;
                        }
                    }

                    @Override
                    public void onError(int status) {
                        // show the failure status code
                        view.showFailure(status);
                        // The failure is shown first; the flag then stops cached splash content on
                        // later refreshes.
                        loyaltyFailed = true;
                    }
                }
        );
    }
}
