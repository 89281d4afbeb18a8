package com.jd.vallario.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.LatestVersion;

import widget.Widget;

import java.io.File;

/**
 * Contract interface for communication between view and presenter
 */
public interface MainContract$View extends BaseView<MainContract$Presenter> {

    /**
     * Opens the message centre
     */
    void openMessageCentre();

    /**
     * Opens the cart manager
     */
    void openCartManager();

    /**
     * Opens the given microsite
     * @param microsite path of the microsite
     */
    void openMicrosite(String microsite);

    /**
     * Shows a standard error dialog to the user
     * @param errorCode the string resource of the message
     */
    void showErrorDialog(int errorCode);

    /**
     * Permission check
     * @return whether the permission was permanently denied
     */
    boolean isPermissionPermanentlyDenied();

    /**
     * Called once the basket has been loaded
     */
    void onUserUpdated();

    /**
     * Clears the canvas
     */
    void clearScreen();

    /**
     * Shown when no cached content is available
     */
    void showNoContent();

    /**
     * Opens an inbox message
     * @param msgId the message id, may be null
     */
    void openInboxMessage(String msgId);

    /**
     * Tracks the given event
     * @param view the event value
     */
    void trackEvent(String view);

    /**
     * Looks up a translated string from the resources
     * @param resourceId the id of the text to look for
     * @return a String representing the result of the lookup
     */
    String getString2(int resourceId);

    /**
     * Looks up a translated string from the resources
     * @param resourceId the id of the text to look for
     * @return a String representing the result of the lookup
     */
    String getResourceString(int resourceId);


    /**
     * Initialise the view state
     */
    void initViewState();

    /**
     * Sets up the views
     */
    void setupViews();

    /**
     * Initialises the navigation drawer
     */
    void initNavDrawer();

    /**
     * Shows a product plp page
     * @param bundle plp config bundle
     */
    void openPlpFromBundle(Bundle bundle);

    /**
     * Release config
     */
    void setReleaseConfig();

    /**
     * Request Permission
     */
    void requestPermission();

    /**
     * live config
     */
    void setLiveConfig();

    /**
     * Initialises tracking
     */
    void initTracking();

    /**
     * Shows the loaded nav data
     * @param forLoyaltyData the nav response
     */
    void showLoyaltyData(AppConfig forLoyaltyData);

    /**
     * Shows the names from the splash content
     * @param fName first name
     * @param sName second name
     */
    void showUserName(String fName, String sName);

    /**
     * Updates the UI with an error
     * @param erroText the text to be added
     */
    void showError(String erroText);

    /**
     * Selects a menu item
     * @param wishListScreen the menu item id
     */
    void selectMenuItem(int wishListScreen);

    /**
     * Shows the login required dialog
     */
    void showLoginRequired();

    /**
     * Shows the latest version info
     * @param subscriber the latest version info
     */
    void showPromotion(LatestVersion subscriber);

    /**
     * Hides the splash screen
     */
    void hideSplashScreen();

    /**
     * Shows the progress indicator
     */
    void showProgress();

    /**
     * Renders the splash screen info to the canvas
     * @param splashScreen the file that was retrieved
     */
    void showCachedContent(File splashScreen);

    /**
     * Sets the subtitle for the app
     * @param injectAt base url
     * @param redEyeSite redeye site
     */
    void showSubtitle(String injectAt, String redEyeSite);

    /**
     * Sets up the initial navigation view
     */
    void setupNavigation();

    /**
     * Sets up the toolbar
     */
    void setupToolbar();

    /**
     * view the deep linked screen
     */
    void openDeepLinkedScreen();

    /**
     * Initialises deep link handling
     */
    void initDeepLinks();

    /**
     * Shows the cart transfer for the given code
     * @param transferCode the code to process
     */
    void showCartTransfer(String transferCode);

    /**
     * Shows a failure for the given status code
     * @param errorCode the code to process
     */
    void showFailure(int errorCode);

    /**
     * Shows the loader and prevents interaction with the canvas
     * @param isLoading whether the page is loading or not
     */
    void setLoading(boolean isLoading);

    /**
     * Shows that the basket request completed
     */
    void showBasketComplete();

    /**
     * Gets the app's build flavour
     * @return the app flavour
     */
    String getBuildFlavor();

    /**
     * Toggles the refresh state of the user interface
     * @param enabled whether refreshing is enabled
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * Called after the customer was loaded
     */
    void onLoginSuccess();

    /**
     * Handles the result of the permission request
     */
    void onPermissionGranted();

    /**
     * Set the basket badge value
     * @param quantity the quantity of items in the basket
     */
    void setBasketBadge(int quantity);

    /**
     * update ui header
     */
    void updateHeader();

    /**
     * showUserPanel
     */
    void showUserPanel(Context context, String affiliateId, String gaId);

    /**
     * Initialises the banners
     */
    void initBanners();

    /**
     * Navigates to the selected target
     * @param jdLink target to process
     */
    void navigateTo(String jdLink);

    /**
     * Shows the widget in the canvas
     */
    void showWidget(Widget widget);

    /**
     * Shows a banner for the provided id
     * @param banner the banner id
     */
    void showBanner(String banner);

    /**
     * Updates the UI with the nav items
     * @param loyalty the menu settings
     */
    void showMenuData(AppSettings loyalty);

    /**
     * Getter for the referrer
     * @return a uri object representing the referrer
     */
    Uri getReferrer();

    /**
     * Perform a finish process for the view
     */
    void finishInit();

    /**
     * Show an account error
     * @param url the failed url
     */
    void showAccountError(String url);

}
