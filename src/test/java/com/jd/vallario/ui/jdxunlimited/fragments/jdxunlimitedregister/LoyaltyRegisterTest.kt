/*
 * Registers a new customer through the membership's registration form inside the running app.
 * After ending any earlier session, the test opens the membership activity from the main screen,
 * taps Create account and fills each field by its view id. It sets the birth date through the
 * fragment's date callback and submits, then waits for the purchase fragment and checks that the
 * new customer is signed in.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister

import android.widget.EditText
import app.navigation.Navigator
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment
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

/** Joining the membership as a new customer: the form creates the account, then the (unpaid) purchase is offered. */
@RunWith(ShopApi.Runner::class)
class LoyaltyRegisterTest {
    @Test
    fun aNewCustomerRegistersAndIsOfferedThePurchase() {
        val main = MainScreen.launch()
        // the app keeps one customer session for the process: an earlier test's sign-in ends here
        CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.clearSession()
        Navigator.getInstance().openLoyalty(main, false, null)
        val loyalty = Robolectric.buildActivity(JDXUnlimitedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.settle()
        loyalty.findViewById<android.view.View>(R.id.jdx_unlimited_create_account).performClick()
        MainScreen.settle()
        // The cast throws a ClassCastException if Create account showed a different fragment.
        val register = loyalty.supportFragmentManager.findFragmentById(R.id.jdx_unlimited_content_frame) as JDXUnlimitedRegisterFragment
        // Each id names an EditText in the activity's view tree; both password fields get the same
        // value.
        mapOf(R.id.jdx_first_name_edit_text to "Sam", R.id.jdx_last_name_edit_text to "Newman", R.id.jdx_email_edit_text to "sam.newman@example.com",
            R.id.jdx_phone_number_edit_text to "07700900123", R.id.jdx_address_1 to "2 Park Row", R.id.jdx_town to "Leeds",
            R.id.jdx_postcode to "LS1 5AB", R.id.jdx_new_password to "Password1!", R.id.jdx_new_password_verify to "Password1!")
            .forEach { (id, text) -> loyalty.findViewById<EditText>(id).setText(text) }
        // Calls the fragment's date-picker callback directly instead of opening a picker.
        register.onDateSelected("01-02-1990")
        loyalty.findViewById<android.view.View>(R.id.jdx_create_account).performClick()
        // Account creation completes asynchronously, so the test waits until the content frame
        // holds the purchase fragment.
        ShopOrders.waitUntil { loyalty.supportFragmentManager.findFragmentById(R.id.jdx_unlimited_content_frame) is JDXUnlimitedPurchaseFragment }

        assertTrue(loyalty.supportFragmentManager.findFragmentById(R.id.jdx_unlimited_content_frame) is JDXUnlimitedPurchaseFragment)
        // signed in as the new customer
        assertTrue(CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.isLoggedIn(loyalty))
    }
}
