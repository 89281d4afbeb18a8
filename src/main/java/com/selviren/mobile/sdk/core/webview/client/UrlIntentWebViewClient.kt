/*
 * Hands URLs that the WebView should not load itself over to other apps. `handleFullscreenUrl`
 * parses the URL as an intent URI, limits it to browsable activities and tries to launch it. If
 * that fails, it loads the intent's `browser_fallback_url` in the view, or opens the app-store
 * page of the target package through `openMarketPage`. The class also passes finished-page events
 * to the controller and shows each intercepted request to the debug manager before the default
 * handling.
 */
package com.selviren.mobile.sdk.core.webview.client

import analytics.ConfigPrecondition
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import core.CommonSDKController
import di.ErrorTracker
import java.net.URISyntaxException
import logging.Log
import navigation.IntentLauncher
import payload.UrlPayload
import util.ComponentDelegate

/**
 * Class that extends [CardScanWebViewClient] to be able to manage intents from URLs.
 */
internal abstract class UrlIntentWebViewClient(
    commonSDKController: CommonSDKController,
    context: Context
) : CardScanWebViewClient(commonSDKController, context) {

    /**
     * The controller is the same object passed to the superclass as its SDK component.
     */
    private val commonSDKControllerHolder = ComponentDelegate<CommonSDKController>(commonSDKController)

    /**
     * Controller notified when a page has finished loading.
     */
    val commonSDKController: CommonSDKController? by commonSDKControllerHolder

    /**
     * Returns true only when the URL was handed off, whether to an external app, the fallback URL
     * or a market page. Every other path, parse errors included, returns false after logging
     * "failedToResolveFullscreenUrl". For example, an intent URL that names package x, with no
     * installed handler and no fallback extra, ends on the market page for x.
     */
    fun handleFullscreenUrl(view: WebView?, url: String?): Boolean {
        // Let's start the job to resolve the url and trigger an intent
        try {
            // Parse the url as an intent uri
            val customIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // Only allow activities that can be opened from a browser
            customIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and the selector leaves resolution to the action, data and
            // categories, so the URI cannot target a specific component.
            customIntent.component = null
            customIntent.selector = null
            val packageManager = context.packageManager

            customIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (IntentLauncher.tryStartActivity(context, this, customIntent, true)) {
                ErrorTracker.logEvent(this, ErrorTracker.createEvent(this, ConfigPrecondition.OPEN_EXTERNAL_APP).withPayload(UrlPayload.fromUrl(url)))
                return true
            }

            // Try to find the intent extra fallback url
            if (customIntent.hasExtra("browser_fallback_url")) {
                // The fallback is loaded in this same WebView, not outside it.
                val fallbackUrl = customIntent.getStringExtra("browser_fallback_url") ?: ""
                view?.loadUrl(fallbackUrl)
                ErrorTracker.logEvent(this, ErrorTracker.createEvent(this, ConfigPrecondition.OPEN_EXTERNAL_APP_FALLBACK_URL).withPayload(UrlPayload.fromUrl(url)))
                // The market page is tried only when there is no fallback extra and either the
                // intent names a package or the URL uses the bankid scheme.
                return true
            } else if (customIntent.getPackage() != null || url?.startsWith("bankid://") == true) {
                // Navigate to app market if we know the package name of target activity
                if (openMarketPage(customIntent, packageManager, url)) {
                    return true
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Each specific exception logs its own event and then falls through to the general
            // failure event below, so a failure records two events.
            ErrorTracker.logEvent(
                this,
                ErrorTracker.createErrorEvent(this, "externalActivityNotFound", "ActivityNotFoundException was thrown when trying to resolve url in fullscreen").withParams(mapOf("url" to (url ?: "not-available")))
            )
        } catch (e: URISyntaxException) {
            ErrorTracker.logEvent(
                this,
                ErrorTracker.createErrorEvent(this, "fullscreenLoadUriSyntaxException", "URISyntaxException was thrown when trying to resolve url in fullscreen").withParams(mapOf("url" to (url ?: "not-available")))
            )
        } catch (e: Throwable) {
            Log.error(this, "Failed to handle url $url, exception: ${e.message}")
        }

        // Completion error tracker
        ErrorTracker.logEvent(
            sdkComponent = this,
            errorVerboseLog = ErrorTracker.createErrorEvent(
                this,
                "failedToResolveFullscreenUrl",
                errorMessage = "Failed to resolve $url when overriding fullscreen url loading"
            )
        )
        // Returning false lets the caller's WebView go on with its own handling.
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The superclass runs first, then the controller is notified with the same view.
        commonSDKController?.onPageFinished(view!!)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // The debug manager only observes the request; the superclass result is returned
        // unchanged.
        debugManager?.onInterceptRequest(request)
        return super.shouldInterceptRequest(view, request)
    }

    fun openMarketPage(
        customIntent: Intent,
        packageManager: PackageManager,
        url: String?
    ): Boolean {
        val packageName = when {
            url?.startsWith("bankid://") == true -> "com.bankid.bus"
            else -> customIntent.getPackage()
        }

        try {
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // A failed launch does not throw here; it falls through to return false.
            if (IntentLauncher.tryStartActivity(context, this, marketIntent, false)) {
                    ErrorTracker.logEvent(this, ErrorTracker.createEvent(this, ConfigPrecondition.OPEN_EXTERNAL_APP_MARKET_PAGE).withPayload(UrlPayload.fromUrl(url)))
                    return true
                }
        } catch (e: ActivityNotFoundException) {
            val errorMessage = "ActivityNotFoundException was thrown when trying to open external " +
                    "app market page. error: ${e.message}"
            Log.error(
                this,
                "$errorMessage\n" +
                        "package name: $packageName"
            )
            // The event records the package name that was tried, so missing stores can be told
            // apart from bad package names.
            ErrorTracker.logEvent(
                this,
                ErrorTracker.createErrorEvent(this, "externalActivityNotFound", errorMessage).withParams(mapOf("packageName" to packageName))
            )
        } catch (e: URISyntaxException) {
            val errorMessage = "URISyntaxException was thrown when trying to open external " +
                    "app market page. error: ${e.message}"
            Log.error(
                this,
                "$errorMessage\n" +
                        "package name: $packageName"
            )
            ErrorTracker.logEvent(
                this,
                ErrorTracker.createErrorEvent(this, "appMarketUriSyntaxException", errorMessage).withParams(mapOf("packageName" to packageName))
            )
        } catch (e: Throwable) {
            val errorMessage = "Failed to open external activity when trying to open " +
                    "external app market page for ($packageName). error: ${e.message}"
            Log.error(this, errorMessage)
        }
        return false
    }
}
