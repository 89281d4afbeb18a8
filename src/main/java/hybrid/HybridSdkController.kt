package hybrid

import android.webkit.WebView
import com.selviren.mobile.sdk.api.KlarnaEventListener
import com.selviren.mobile.sdk.api.hybrid.HybridSdkWrapper
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback
import com.selviren.mobile.sdk.core.di.HybridComponent
import com.selviren.mobile.sdk.core.natives.delegates.ActivityDelegate
import com.selviren.mobile.sdk.core.natives.delegates.BackNavigationDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ClipboardDelegate
import com.selviren.mobile.sdk.core.natives.delegates.CookieDelegate
import com.selviren.mobile.sdk.core.natives.delegates.DownloadDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HybridDelegate
import com.selviren.mobile.sdk.core.natives.delegates.KeyboardDelegate
import com.selviren.mobile.sdk.core.natives.delegates.LifecycleDelegate
import com.selviren.mobile.sdk.core.natives.delegates.LogDelegate
import com.selviren.mobile.sdk.core.natives.delegates.MessageDelegate
import com.selviren.mobile.sdk.core.natives.delegates.OrientationDelegate
import com.selviren.mobile.sdk.core.natives.delegates.PrintDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ScrollDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SessionDelegate
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import app.asset.AssetLoader
import logging.Log
import debug.DebugManager
import analytics.AnalyticsHandler
import analytics.AnalyticsManager
import provider.ApplicationProvider
import common.ResourceEndpoint
import callbacks.HybridEventCallback
import bridge.HybridSdkBridge
import options.OptionsController
import config.ConfigFileManager
import controller.Integration
import controller.SdkController
import assets.AssetsControllerImpl

/**
 * Hybrid Sdk controller class.
 * This class is used for managing the webView communication between native and web.
 */
@Suppress("UNUSED")
class HybridSdkController : HybridComponent {
    // region PROPERTIES

    companion object {}

    /**
     * This component provides no permissions controller, so anything asking for one gets null.
     */
    override val permissionsController: PermissionsController? = null

    /**
     * Analytics manager for handling analytics events.
     */
    override val analyticsManager = AnalyticsManager(this, AnalyticsHandler.create(this))

    /**
     * Configuration manager for handling configuration.
     */
    override val configManager = ConfigFileManager.getInstance(this)

    /**
     * Asset controller of this component.
     */
    override val assetsController = AssetsControllerImpl(this)

    /**
     * Debug manager of this component.
     */
    override val debugManager = DebugManager(this)

    /**
     * Options controller, built from the integration type and the resource endpoint.
     */
    override val optionsController: OptionsController

    /**
     * Experiments manager of this component.
     */
    override val experimentsManager: ExperimentsManager

    /**
     * API features manager of this component.
     */
    override val apiFeaturesManager: ApiFeaturesManager

    /**
     * Controller that the web view and the message delegates are registered with.
    */
    private var webViewManager: SdkController

    /**
     * The filter gets this as its parent but holds it only weakly.
     */
    private val urlFilter: UrlFilter

    private var lifecycleDelegate: LifecycleDelegate

    private var fullscreenDelegate: FullscreenMessageHandler

    private var activityDelegate: ActivityDelegate

    private var hybridDelegate: HybridDelegate

    private var scrollDelegate: ScrollDelegate

    private var backNavigationDelegate: BackNavigationDelegate

    private var keyboardDelegate: KeyboardDelegate

    private var cookieDelegate: CookieDelegate

    private var clipboardDelegate: ClipboardDelegate

    private var printDelegate: PrintDelegate

    private var downloadDelegate: DownloadDelegate

    private var messageDelegate: MessageDelegate

    private var logDelegate: LogDelegate

    private var sessionDelegate: SessionDelegate

    private var orientationDelegate: OrientationDelegate

    /**
     * Keeps a reference to an error adapter created by this controller.
     */
    private var errorCallback: HybridEventCallback? = null

    /**
     * Keeps a reference to a fullscreen adapter created by this controller.
     */
    private var fullscreenCallback: KlarnaFullscreenEventCallback? = null

    // endregion

    // region INITIALIZATION

    /**
     * Creates the controller with adapters that forward to [hybridSDKCallback].
     *
     * @param hybridSDK
     * @param returnURL
     * @param hybridSDKCallback
     * @param resourceEndpoint
     */
    constructor(hybridSDK: HybridSdkBridge, returnURL: String, hybridSDKCallback: KlarnaHybridSDKCallback, resourceEndpoint: ResourceEndpoint) :
            this(hybridSDK, returnURL, HybridCallbackAdapter(hybridSDKCallback), FullscreenCallbackAdapter(hybridSDKCallback), resourceEndpoint)

    /**
     * Creates the controller with the given callbacks.
     *
     * @param hybridSDK
     * @param returnURL
     * @param errorCallback
     * @param fullscreenCallback
     * @param resourceEndpoint
     */
    constructor(hybridSDK: HybridSdkBridge, returnURL: String, errorCallback: HybridEventCallback?, fullscreenCallback: KlarnaFullscreenEventCallback?, resourceEndpoint: ResourceEndpoint) {
        // Setup optionsController
        optionsController = OptionsController(Integration.Hybrid(hybridSDK !is HybridSdkWrapper), resourceEndpoint)

        // Property initializers such as analyticsManager and configManager run before this body.
        // They receive this while optionsController is still unassigned, whereas these two
        // managers are built after it.
        experimentsManager = ExperimentsManager(this)
        apiFeaturesManager = ApiFeaturesManager(this)

        // Setup WebViewManager
        webViewManager = SdkController(this)

        // Setup urlFilter
        urlFilter = UrlFilter(this)

        // Setup delegates
        lifecycleDelegate = LifecycleDelegate()
        // With a null fullscreen callback, the handler runs each completion at once instead of
        // waiting for a listener.
        fullscreenDelegate = FullscreenMessageHandler(fullscreenCallback)
        activityDelegate = ActivityDelegate()
        hybridDelegate = HybridDelegate()
        scrollDelegate = ScrollDelegate()
        backNavigationDelegate = BackNavigationDelegate()
        keyboardDelegate = KeyboardDelegate()
        cookieDelegate = CookieDelegate()
        clipboardDelegate = ClipboardDelegate()
        printDelegate = PrintDelegate()
        downloadDelegate = DownloadDelegate()
        // messageDelegate and logDelegate both receive errorCallback, which may be null.
        messageDelegate = MessageDelegate(errorCallback)
        logDelegate = LogDelegate(errorCallback)
        sessionDelegate = SessionDelegate()
        orientationDelegate = OrientationDelegate()

        // Check the application context and initialize assets
        try {
            val app = ApplicationProvider.instance.application
            if (app == null || app.applicationContext == null) {
                // A missing application or context is thrown so that it reaches the same log as
                // any asset failure. In that case initializeAssets is skipped, and construction
                // continues either way.
                throw NullPointerException("Failed to retrieve application context")
            }
            assetsController.initializeAssets()
        } catch (throwable: Throwable) {
            Log.logError(this, "Failed to initialize assets, error: ${throwable.message}")
        }

        // Only an adapter made by the first constructor is kept. A callback handed in by the
        // caller is not stored here.
        if (errorCallback is HybridCallbackAdapter) {
            this.errorCallback = errorCallback
        }

        // FullscreenMessageHandler holds its callback only through WeakReferenceDelegate. An
        // adapter built by the first constructor has no other owner here, so this field keeps it
        // reachable while the controller lives. A caller-supplied callback is not stored and stays
        // the caller's to keep alive.
        if (fullscreenCallback is FullscreenCallbackAdapter) {
            this.fullscreenCallback = fullscreenCallback
        }

        webViewManager.registerDelegate(lifecycleDelegate)
        webViewManager.registerDelegate(fullscreenDelegate)
        webViewManager.registerDelegate(hybridDelegate)
        webViewManager.registerDelegate(scrollDelegate)
        webViewManager.registerDelegate(activityDelegate)
        webViewManager.registerDelegate(keyboardDelegate)
        webViewManager.registerDelegate(backNavigationDelegate)
        webViewManager.registerDelegate(cookieDelegate)
        webViewManager.registerDelegate(clipboardDelegate)
        webViewManager.registerDelegate(printDelegate)
        webViewManager.registerDelegate(downloadDelegate)
        webViewManager.registerDelegate(messageDelegate)
        webViewManager.registerDelegate(logDelegate)
        webViewManager.registerDelegate(sessionDelegate)
        webViewManager.registerDelegate(orientationDelegate)

        try {
            // A failure here is only logged, so this step never makes the constructor throw.
            webViewManager.setReturnURL(returnURL)
        } catch (throwable: Throwable) {
            Log.logError(this, "Failed to set return url. Error: ${throwable.message}")
        }
    }

    // endregion

    // region PUBLIC METHODS

    /**
     * Connects the hybridSDKController and webView.
     *
     * @param webView The webView object which is used for the SDK integration.
     */
    @Suppress("UNUSED")
    fun attachWebView(webView: WebView) {
        // Every attach calls initialize() again, not only the first.
        webViewManager.addWebView(webView)
        webViewManager.initialize()
    }

    /**
     * Returns whether the url is allowed to be loaded in the webview.
     *
     *  @param url The url that should be checked.
     *  @return Whether the url is allowed to be loaded in the webview.
     */
    fun isUrlAllowed(url: String): Boolean {
        // The config is loaded on every call. If it, or any level down to blacklistUrls, is null,
        // every url is allowed.
        val configFile = AssetLoader.load(configManager)
        val blacklistedUrls = configFile?.configuration?.featureToggles?.blacklistUrls

        return !urlFilter.isBlacklisted(url, blacklistedUrls)
    }

    /**
     * Registers a KlarnaEventListener instance that will receive callbacks from the SDK.
     *
     * @param listener The [KlarnaEventListener] instance.
     */
    @Suppress("UNUSED")
    fun addEventListener(listener: KlarnaEventListener) {
        messageDelegate.addListener(listener)
    }

    /**
     * Disconnects the hybridSDKController and webView.
     *
     * @param webView The webView object which is used for the SDK integration.
     */
    @Suppress("UNUSED")
    fun detachWebView(webView: WebView) {
        // Only the web view is removed; delegates stay registered and added listeners remain.
        webViewManager.removeWebView(webView)
    }

    // endregion

}
