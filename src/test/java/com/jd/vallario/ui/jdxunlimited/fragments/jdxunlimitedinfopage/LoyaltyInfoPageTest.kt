package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage

import android.view.View
import android.widget.TextView
import app.navigation.Navigator
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import customer.CustomerRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A row of the membership home opens its information page, the shop's page of that type. */
@RunWith(ShopApi.Runner::class)
class LoyaltyInfoPageTest {
    @Test
    fun theReturnsRowShowsTheReturnsPage() {
        val main = MainScreen.launch()
        // the app keeps one customer session for the process: an earlier test's sign-in ends here
        CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.clearSession()
        Navigator.getInstance().openLoyalty(main, false, null)
        val loyalty = Robolectric.buildActivity(JDXUnlimitedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.settle()
        loyalty.findViewById<View>(R.id.jdx_unlimited_returns).performClick()
        val text = { loyalty.findViewById<TextView>(R.id.jdx_unlimited_info_text)?.text?.toString() }
        ShopOrders.waitUntil { !text().isNullOrEmpty() }

        assertEquals("ReturnsMembers return for free within 60 days.", text()!!.replace("\n", ""))
        assertEquals(View.GONE, loyalty.findViewById<View>(R.id.jdx_unlimited_info_error).visibility)
    }
}
