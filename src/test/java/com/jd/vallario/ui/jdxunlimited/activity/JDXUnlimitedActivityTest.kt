package com.jd.vallario.ui.jdxunlimited.activity

import app.navigation.Navigator
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import customer.CustomerRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The membership screens as the app opens them: the membership's home when signed out, registration for a profile without a last name. */
@RunWith(ShopApi.Runner::class)
class JDXUnlimitedActivityTest {
    @Test
    fun aSignedOutCustomerSeesTheMembershipsHome() {
        val main = MainScreen.launch()
        // the app keeps one customer session for the process: an earlier test's sign-in ends here
        CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.clearSession()
        Navigator.getInstance().openLoyalty(main, false, null)
        val loyalty = Robolectric.buildActivity(JDXUnlimitedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.settle()
        assertTrue(loyalty.supportFragmentManager.findFragmentById(R.id.jdx_unlimited_content_frame) is JDXUnlimitedHomeFragment)
    }

    @Test
    fun aSignedInCustomerWithoutALastNameIsAskedToRegister() {
        val main = MainScreen.launch()
        val email = "nolastname${System.nanoTime()}@example.com"
        ShopOrders.call("stores/shopgb/customers", """{"email":"$email","password":"Password1!","firstName":"Alex","dateOfBirth":"15-01-1990"}""")
        val customer = ShopOrders.signIn(main, email)
        assertEquals("showRegisterFragment", JDXUnlimitedActivityPresenterAccess.screenFor(main, customer))
    }
}
