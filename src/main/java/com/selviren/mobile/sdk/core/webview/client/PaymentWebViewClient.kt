package com.selviren.mobile.sdk.core.webview.client

import android.annotation.TargetApi
import android.net.Uri
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebView
import core.CommonSDKController
import di.ErrorTracker
import logging.Log
import n.d_2
import payments.PaymentViewHolder

internal class PaymentWebViewClient(
    commonSDKController: CommonSDKController,
    paymentView: PaymentViewHolder
) : UrlIntentWebViewClient(
    commonSDKController, paymentView.context
) {

    private val paymentView: PaymentViewHolder = paymentView

    @TargetApi(21)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        return openInCustomTab(view, url)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return openInCustomTab(view, url)
    }

    private fun openInCustomTab(view: WebView?, url: String?): Boolean {
        // Check if is an http/s url and regex it to be sure it is
        return if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {

            if (Patterns.WEB_URL.matcher(url).matches()) {
                // Load the url inside the Custom Tabs
                try {
                    val customTabsIntent = d_2.a_2()
                    customTabsIntent.f(true)
                    val builtCustomTab = customTabsIntent.a()
                    builtCustomTab.a(paymentView.context, Uri.parse(url));
                } catch (e: Throwable) {
                    Log.error(this, "Failed to load custom tabs intent for url $url, exception: ${e.message}")
                    return false
                }
                // Prevent the WebView from loading the url
                true
            } else {
                false
            }

        } else if (url?.startsWith("file://") == true) {
            // Skip this check and let the internal WebView load the url as is from local assets or resources
            false
        } else {
            // Error tracker for this case
            ErrorTracker.logEvent(
                sdkComponent = this,
                errorVerboseLog = ErrorTracker.createErrorEvent(
                    this,
                    "failedToVerifyUrlForInternalBrowser",
                    errorMessage = "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()"
                ).withPaymentView(paymentView).withParams(mapOf("url" to (url ?: "not-available")))
            )
            // Call the fullscreen url load inside the WebView
            handleFullscreenUrl(view, url)
        }
    }
}
