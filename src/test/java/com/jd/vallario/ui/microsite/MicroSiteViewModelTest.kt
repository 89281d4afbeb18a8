/*
 * Exercises MicroSiteViewModel's message handler by passing it JSON strings whose "type" selects
 * the task. The tests then check the LiveData it answers through (microSiteMessage for replies,
 * uiEventBus for navigation) or the activity it starts. The view model gets a customer repository
 * built from ShopClients, and a @Before step clears the shared session so each test starts signed
 * out. The last test starts the whole main screen as the Irish store and checks the microsite
 * tab's WebView URL and its "Android" bridge.
 */
package com.jd.vallario.ui.microsite

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.config2.FasciaConfig
import com.jd.vallario.JDApplication
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.onboarding.OnboardingUtils
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import com.size.testing.ShopApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import customer.CustomerRepositoryImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The microsite's tab loads its page for a signed-in customer; its JavaScript bridge: a message names a task, and the app answers or acts. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class MicroSiteViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = MicroSiteViewModel().apply {
        // Set at construction so the @Before step can reach the process-wide customer repository
        // through the view model.
        customerRepositoryClean = ShopClients(context).customerRepository()
    }

    @Before
    fun signedOut() {
        // the app keeps one customer repository for the process: an earlier test's customer signs out first
        CustomerRepositoryImpl.getInstance(viewModel.customerRepositoryClean)!!.clearSession()
    }

    @Test
    fun aSignedOutCustomerGetsNoTokenAndCloseGoesHome() {
        viewModel.handleMessage("{\"type\":\"oauth-get\"}", context)
        // Idling the main looper runs whatever the handler posted, so the reply is in
        // microSiteMessage before it is read; otherwise the !! below could fail.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val reply = viewModel.microSiteMessage.value!!
        assertEquals("oauth-get", reply.type)
        // With no signed-in customer, the oauth-get reply keeps its type but reports success as
        // false.
        assertFalse(reply.data!!.success)

        viewModel.handleMessage("{\"type\":\"close\",\"data\":{\"logout\":false}}", context)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(MicroSiteViewModel.UIEvents.NAVIGATE_TO_HOME, viewModel.uiEventBus.value)
    }

    @Test
    fun shareHandsTheTextToTheSharingApps() {
        // A started Activity is passed as the context so the share intent can be read back through
        // that activity's shadow.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.handleMessage("{\"type\":\"share\",\"data\":{\"title\":\"Drop\",\"text\":\"See the drop\"}}", screen)

        val shared: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        // Only the "text" field is checked against EXTRA_TEXT; the title is not asserted.
        assertEquals("See the drop", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(application = JDApplication::class)
    fun theMicrositeTabLoadsItsPageWithItsBridge() {
        // started as the Irish store, whose bottom bar has the microsite tab (the start command's --onboarded IE)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The country code is saved before loadConfig so the configuration loaded is the Irish
        // store's.
        FasciaConfig.getInstance().saveStoreCountryCode("IE", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        // Onboarded and signed in first, so MainActivity shows its tabs; a fresh start instead
        // opens onboarding, as OnboardingActivityTest shows.
        OnboardingUtils.setOnboarded(context)
        ShopOrders.signIn(context)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        MainScreen.settle()
        main.selectMenuItem(R.id.menu_microsite)
        MainScreen.settle()

        val page = main.findViewById<WebView>(R.id.microsite_webview)
        assertEquals(View.VISIBLE, page.visibility)
        // The loaded URL must begin with the configured live URL directly followed by "&channel=",
        // so the live URL already carries a query string; the first argument prints the actual URL
        // on failure.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith(FasciaConfig.getInstance().micrositeLiveUrl + "&channel="))
        assertNotNull(shadowOf(page).getJavascriptInterface("Android"))
    }
}
