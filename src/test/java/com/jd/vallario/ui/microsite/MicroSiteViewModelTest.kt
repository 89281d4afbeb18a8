package com.jd.vallario.ui.microsite

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.vallario.data.repositories.ShopClients
import com.size.testing.ShopApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import customer.CustomerRepositoryImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The microsite's JavaScript bridge: a message names a task, and the app answers or acts. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class MicroSiteViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = MicroSiteViewModel().apply {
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
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val reply = viewModel.microSiteMessage.value!!
        assertEquals("oauth-get", reply.type)
        assertFalse(reply.data!!.success)

        viewModel.handleMessage("{\"type\":\"close\",\"data\":{\"logout\":false}}", context)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(MicroSiteViewModel.UIEvents.NAVIGATE_TO_HOME, viewModel.uiEventBus.value)
    }

    @Test
    fun shareHandsTheTextToTheSharingApps() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.handleMessage("{\"type\":\"share\",\"data\":{\"title\":\"Drop\",\"text\":\"See the drop\"}}", screen)

        val shared: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("See the drop", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
