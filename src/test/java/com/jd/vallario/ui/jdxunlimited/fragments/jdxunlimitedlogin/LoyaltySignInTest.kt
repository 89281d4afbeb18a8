package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin

import android.view.View
import android.widget.EditText
import app.navigation.Navigator
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import customer.CustomerRepositoryImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signing in from the membership home's Sign in, with the e-mail address and password of the sheet, goes on to the membership's next screen: registration while the profile lacks a name. */
@RunWith(ShopApi.Runner::class)
class LoyaltySignInTest {
    @Test
    fun aCustomerWithoutAnAddressSignsInAndIsOfferedThePurchase() {
        val main = MainScreen.launch()
        // the app keeps one customer session for the process: an earlier test's sign-in ends here
        CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.clearSession()
        val loyalty = signInFromTheMembershipHome(main, "sam@example.com", "Secret123!")
        val screen = { loyalty.supportFragmentManager.findFragmentById(R.id.jdx_unlimited_content_frame) }
        ShopOrders.waitUntil { screen() is JDXUnlimitedPurchaseFragment }

        // the seeded customer has a date of birth and no saved address; the membership is unpaid
        assertTrue(screen().toString(), screen() is JDXUnlimitedPurchaseFragment)
    }

    @Test
    fun aCustomerWithoutAFirstNameSignsInAndIsAskedToRegister() {
        val main = MainScreen.launch()
        CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.clearSession()
        val email = "nofirstname${System.nanoTime()}@example.com"
        ShopOrders.call("stores/shopgb/customers", """{"email":"$email","password":"Password1!","lastName":"Tester","dateOfBirth":"15-01-1990"}""")
        val loyalty = signInFromTheMembershipHome(main, email, "Password1!")
        val screen = { loyalty.supportFragmentManager.findFragmentById(R.id.jdx_unlimited_content_frame) }
        ShopOrders.waitUntil { screen() is JDXUnlimitedRegisterFragment }

        assertTrue(screen().toString(), screen() is JDXUnlimitedRegisterFragment)
    }

    /** Opens the membership home, taps its Sign in and signs in on the sheet with [email] and [password]. */
    private fun signInFromTheMembershipHome(main: MainActivity, email: String, password: String): JDXUnlimitedActivity {
        Navigator.getInstance().openLoyalty(main, false, null)
        val loyalty = Robolectric.buildActivity(JDXUnlimitedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.settle()
        loyalty.findViewById<View>(R.id.jdx_unlimited_sign_in).performClick()
        MainScreen.settle()

        val sheet = loyalty.supportFragmentManager.fragments.filterIsInstance<JDXUnlimitedLoginDialogFragment>().single().requireView()
        sheet.findViewById<EditText>(R.id.customer_login_email_address_value).setText(email)
        sheet.findViewById<EditText>(R.id.customer_login_password_value).setText(password)
        sheet.findViewById<View>(R.id.customer_login_login_button).performClick()
        return loyalty
    }
}
