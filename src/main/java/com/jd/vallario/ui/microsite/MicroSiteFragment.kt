/*
 * Hosts a WebView microsite for logged-in customers and passes messages both ways between the page
 * and MicroSiteViewModel. On resume or refresh the login state decides visibility. The first time
 * the WebView turns visible, it is set up, the "Android" JavaScript interface is attached, the URL
 * is loaded and the ViewModel's LiveData is observed. Page messages reach viewModel.handleMessage
 * through WebAppInterface. Replies come back as UIEvents, which drive navigation or a calendar
 * permission request, or as MicroSiteMessage objects serialised to JSON and run in the page
 * through mosaicBridge.postMessage. binding is assigned in onCreateView and must exist before any
 * of these methods run.
 */
package com.jd.vallario.ui.microsite

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import javax.inject.Inject
import com.google.gson.Gson
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.microsite.MicroSiteViewModel.UIEvents
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment
import com.vallario.domain.repositories.CustomerRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.size.R
import config.AppConfig
import app.binding.MicrositeBindingBase
import app.config2.FasciaConfig

@Instrumented
class MicroSiteFragment : Hilt_MicroSiteFragment(), ActionBarProperties {

    /**
     * Its isLoggedIn flag alone decides whether the microsite is shown or blanked.
     */
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    private val viewModel: MicroSiteViewModel by viewModels()
    private lateinit var binding: MicrositeBindingBase

    /**
     * Registered as a field initialiser because the Activity Result API needs launchers registered
     * before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionResult(permissions)
    }

    /**
     * Setup runs only on the GONE-to-VISIBLE change, so repeated resumes while logged in neither
     * reload the page nor re-add the interface; after a logout the WebView is GONE again, so the
     * next login repeats the full setup.
     */
    private fun updateMicrositeVisibility() {

        if (customerRepositoryClean.isLoggedIn) {
            if (binding.webView.visibility == View.GONE) {
                binding.webView.visibility = View.VISIBLE
                handleLoggedInCustomer()
            }
        } else {
            // Loading about:blank drops the previous customer's page before the view is hidden.
            binding.webView.loadUrl("about:blank")
            binding.webView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.microsite_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateMicrositeVisibility()
    }

    /**
     * Returns true when the back press was used to step back in the WebView history; false leaves
     * it to the caller.
     */
    override fun handleBackPressed(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else false
    }

    private fun evaluateScript(javaScriptCall: String) {
        binding.webView.evaluateJavascript(javaScriptCall, null)
    }

    private fun requestCalendarPermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
        )
    }

    /**
     * The JSON is inlined as an object literal, so {"type":"x"} becomes
     * mosaicBridge.postMessage({"type":"x"});. Posting to the WebView queues the call on its UI
     * thread, where evaluateJavascript must run.
     */
    private fun sendMessageToWebView(message: String) {
        val javaScriptCall = "mosaicBridge.postMessage($message);"
        binding.webView.post {
            evaluateScript(javaScriptCall)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleLoggedInCustomer() {
        with(binding.webView) {

            // Setting any client keeps link navigation inside this WebView; this one only logs
            // page completion.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    Log.d("PAGE_FINISHED", "onPageFinished called")
                }
            }

            settings.javaScriptEnabled = true
            isFocusableInTouchMode = true

            // Exposes WebAppInterface to the page as window.Android, so scripts call
            // Android.postMessage(string).
            addJavascriptInterface(WebAppInterface(requireContext()), "Android")

            settings.domStorageEnabled = true
            // Remote debugging of the page's contents is switched on only for debuggable builds.
            if (requireActivity().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            val channel = AppConfig.getInstance().channel
            val fascia = FasciaConfig.getInstance()

            // buildUrl appends "&channel=..." to the live URL, so the current channel travels with
            // every load.
            loadUrl(viewModel.buildUrl(channel, fascia))
        }



        // Observe UI events raised by the microsite tasks
        viewModel.uiEventBus.removeObservers(viewLifecycleOwner)
        // The removeObservers calls come first because this method can run again in the same view
        // lifecycle after a logout and login, and a second observer would handle each event twice.
        viewModel.uiEventBus.observe(viewLifecycleOwner) {
            handleUiEvent(it)
        }

        // Observe messages to be sent back to JS
        viewModel.microSiteMessage.removeObservers(viewLifecycleOwner)
        viewModel.microSiteMessage.observe(viewLifecycleOwner) {
            handleMessageEvent(it)
        }
    }

    /**
     * A null or unmatched event is only logged.
     */
    private fun handleUiEvent(event: UIEvents?) {
        when (event) {
            // If the parent is not a BaseHomeFragment, the as? cast yields null and nothing
            // happens.
            UIEvents.NAVIGATE_TO_HOME -> {
                //navigate home
                (parentFragment as? BaseHomeFragment)?.getBottomNavigationListener()?.selectBottomNavItem(R.id.menu_home)
            }

            UIEvents.REQUEST_CALENDAR_PERMISSIONS -> {
                requestCalendarPermissions()
            }

            else -> Log.d("MicroSiteFragment", "invalid UI Event")
        }
    }

    /**
     * Replies without a type are dropped and never reach the page.
     */
    private fun handleMessageEvent(message: MicroSiteMessage) {
        if (message.type != null) {
            val json = GsonInstrumentation.toJson(Gson(), message)
            sendMessageToWebView(json)
        }
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // The permission results are not used here
    }

    /**
     * Receives messages posted by the web page and passes them to the ViewModel
     */
    inner class WebAppInterface(private val mContext: Context) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            message?.let {
                Log.d("MicroSiteFragment", "MosaicBridge## $it")
                viewModel.handleMessage(it, requireContext())
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached.
     */
    fun loadUrl(path: String) {
        if (isAdded) {
            binding.webView.loadUrl(path)
        }
    }

    /**
     * Public entry point for re-checking login state outside onResume, with the same show, hide
     * and setup rules.
     */
    fun refresh(){
        updateMicrositeVisibility()
    }

    override fun getActionBarFlags(): Int {
        return 8
    }

    override fun getActionBarType(): MainActivity.ActionBarType {
        return MainActivity.ActionBarType.MICROSITE
    }

    override fun getTitle(): String? {
        return null
    }

    companion object
}
