/*
 * Shows a payment page inside a WebView that is bridged to a hybrid SDK controller, and turns the
 * controller's events into presenter calls. onCreateView reads the page URL from the
 * KEY_PAYMENT_URL argument, registers eventListener, loads the page and attaches the WebView to
 * the controller. Each event payload is parsed with Gson into a KlarnaEvent and handed to the
 * presenter, which may call navigateToAccount back on this fragment. setPresenter and
 * setCallBackListener must both run before events arrive, since those lateinit fields are read
 * then.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.vallario.domain.repositories.CustomerRepository
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEventListener
import com.selviren.mobile.sdk.api.OnCompletion
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import app.commerce.AppLogger
import app.commerce.RepositoryFactory
import dagger.hilt.android.AndroidEntryPoint
import klarna.hybrid.KlarnaHybridController
import javax.inject.Inject
import payments.KlarnaPaymentListener
import payments.PaymentsSdkError

@AndroidEntryPoint
class KlarnaInstorePaymentFragment : Hilt_KlarnaInstorePaymentFragment(), `KlarnaInstorePaymentContract$View`,
    KlarnaPaymentListener, KlarnaHybridSDKCallback {

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    private lateinit var klarnaHybridSDK: KlarnaHybridController
    private lateinit var callBackListener: AccountFragmentUpdateListener

    /**
     * KlarnaInstorePaymentPresenter's init block sets this through setPresenter. An event that
     * arrives before then fails inside the listener and is only logged.
     */
    private lateinit var paymentPresenter: `KlarnaInstorePaymentContract$Presenter`

    override fun setPresenter(presenter: `KlarnaInstorePaymentContract$Presenter`) {
        this.paymentPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(requireContext())
        val bundle = this.arguments
        // A missing argument leaves this null, and the !! at loadUrl then throws during view
        // creation.
        val paymentUrl = bundle?.getString("KEY_PAYMENT_URL", null)
        // The controller receives this fragment as its SDK callback, so it calls the error and
        // fullscreen hooks below.
        this.klarnaHybridSDK = KlarnaHybridController("instore://com.size", this)
        // eventListener is a property initialized at construction, so it is already set here even
        // though it is declared further down.
        this.klarnaHybridSDK.addEventListener(this.eventListener)
        webView.loadUrl(paymentUrl!!)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = MyWebViewClient()
        this.klarnaHybridSDK.attachWebView(webView)
        return webView;
    }

    override fun onViewCreated(view: View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Any exception here is reported through AppLogger and dropped, so a bad event cannot crash
     * the fragment. Examples are a null payload, malformed JSON, an unset presenter or a detached
     * fragment.
     */
    private val eventListener: KlarnaEventListener = KlarnaEventListener { event ->
        try {
            val eventPayload = event.payload
            val parser = Gson()
            val klarnaEvent : KlarnaEvent = parser.fromJson(eventPayload!!, KlarnaEvent::class.java)
            paymentPresenter.onKlarnaEvent(requireContext(), klarnaEvent)
        } catch(e: Exception) {
            AppLogger.reportException(e, true)
        }
    }

    override fun onPaymentLoaded(view: KlarnaPaymentView) {
    }


    override fun onPaymentInitialized(view: KlarnaPaymentView) {

    }

    override fun onPaymentVisibilityChanged(view: KlarnaPaymentView, visible: Boolean) {

    }

    override fun onPaymentAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {

    }

    override fun onPaymentResult(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?) {
    }

    override fun onPaymentFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {

    }

    override fun onPaymentError(view: KlarnaPaymentView, error: PaymentsSdkError) {

    }

    /**
     * Passes the current customer id to the listener's onLoginRequired. This throws if
     * setCallBackListener was never called.
     */
    override fun navigateToAccount() {
        val customerManager = RepositoryFactory.createOrderManager(customerRepositoryClean)
        callBackListener.onLoginRequired(customerManager.getCustomerId(requireContext()))
    }

    override fun onErrorOccurred(webView: WebView, error: KlarnaMobileSDKError) {

    }

    override fun willShowFullscreenContent(webView: WebView, completion: OnCompletion) {

    }

    override fun didShowFullscreenContent(webView: WebView, completion: OnCompletion) {

    }

    override fun willHideFullscreenContent(webView: WebView, completion: OnCompletion) {

    }

    override fun didHideFullscreenContent(webView: WebView, completion: OnCompletion) {

    }

    fun setCallBackListener(  accountFragmentUpdateListener: AccountFragmentUpdateListener ) {
        callBackListener = accountFragmentUpdateListener
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Under the WebViewClient contract, returning false lets the WebView load the URL. The
            // load therefore goes ahead only when handleUrl returns true and is cancelled
            // otherwise.
            return !klarnaHybridSDK.handleUrl(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    companion object
}
