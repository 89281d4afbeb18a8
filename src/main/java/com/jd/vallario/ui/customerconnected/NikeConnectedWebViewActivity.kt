/*
 * Loads the authorization URL from the launching intent in a JavaScript-enabled WebView and
 * watches its navigations. The first navigation whose URL starts with that URL's redirect_uri
 * parameter is not loaded; instead it ends the activity with RESULT_OK and its code parameter.
 * Other pages load normally. The up button closes the activity without setting a result.
 */
package com.jd.vallario.ui.customerconnected

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.NikeConnectedWebViewBinding
import app.binding.WebViewFragmentBinding

/**
 * The partner's sign-in page for connecting the brand account. The page is loaded from the
 * AUTHORIZATION_URL extra; when it redirects to the redirect_uri that the URL names, the code of
 * that redirect goes back to the caller as AuthCode.
 */
class NikeConnectedWebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NikeConnectedWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val page = WebViewFragmentBinding.inflate(layoutInflater, binding.fragmentContent, true)

        // Without the extra, the activity finishes before any page or client is set.
        val authorizationUrl = intent.getStringExtra("AUTHORIZATION_URL") ?: return finish()
        // When the URL has no redirect_uri, nothing is intercepted and the flow never returns a
        // code.
        val redirectUrl = Uri.parse(authorizationUrl).getQueryParameter("redirect_uri")
        page.webView.settings.javaScriptEnabled = true
        page.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // A prefix match, so the redirect still matches with its query string appended.
                if (redirectUrl == null || !url.toString().startsWith(redirectUrl)) return false
                // The extra is null when the redirect carries no code parameter.
                setResult(Activity.RESULT_OK, Intent().putExtra("AuthCode", url.getQueryParameter("code")))
                finish()
                // Returning true keeps the WebView from loading the redirect itself.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                page.progressBar.visibility = View.GONE
            }
        }
        page.webView.loadUrl(authorizationUrl)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
