package com.jd.vallario.ui.orders

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.commerce.RepositoryFactory
import app.navigation.Navigator
import com.jd.vallario.JDApplication
import com.jd.vallario.ui.orders.orderdetails.OrderDetailFragmentV2
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/** My orders as the app opens it for a signed-in customer: an order's details, from a push about it or from the list. */
@RunWith(ShopApi.Runner::class)
class OrdersActivityTest {
    @After
    fun signOut() {
        // the app keeps one customer repository for the process: none stays signed in for the next test
        val app = RuntimeEnvironment.getApplication() as JDApplication
        RepositoryFactory.createOrderManager(app.customerRepository).logout(app)
    }

    @Test
    fun anOrderOpenedFromTheAppShowsItsDetails() {
        val main = MainScreen.launch()
        val customer = ShopOrders.signIn(main)
        val order = ShopOrders.place(customer.getCustomerId(main))
        Navigator.getInstance().openMyOrders(main, false, Bundle().apply { putString("orderId", order["ID"].asString) })
        val orders = Robolectric.buildActivity(OrdersActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.settle()
        assertTrue(orders.supportFragmentManager.findFragmentById(R.id.content_frame) is OrderDetailFragmentV2)
    }

    @Test
    fun aNextDayOrderOpenedFromTheListShowsWhereItIsAndWhen() {
        val main = MainScreen.launch()
        val customer = ShopOrders.signIn(main)
        val order = ShopOrders.place(customer.getCustomerId(main), method = "NDD")
        // as the account screen's "my orders" opens it
        Navigator.getInstance().openMyOrders(main, true, null)
        val screen = Robolectric.buildActivity(OrdersActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val orders = screen.get()
        MainScreen.settle()
        // the newest order comes first; it opens by its number
        val list = orders.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_order).performClick()
        MainScreen.settle()
        assertTrue(orders.supportFragmentManager.findFragmentById(R.id.content_frame) is OrderDetailFragmentV2)
        // on its way from the store of its delivery town, on the tracking map
        assertEquals(View.VISIBLE, orders.findViewById<View>(R.id.order_tracking_map_container).visibility)
        assertTrue(orders.findViewById<android.widget.TextView>(R.id.order_detail_delivery_info).text.contains("Leeds"))
        // each status reached shows the time that the stand-in gives it (an ISO time to the nanosecond), to the minute
        val minute = SimpleDateFormat("d MMM, HH:mm", Locale.getDefault())
        val reached = order["trackingStatus"].asJsonObject["states"].asJsonArray.map { it.asJsonObject["dateAdded"] }
            .filter { !it.isJsonNull }.map { minute.format(Date.from(Instant.parse(it.asString))) }
        val statuses = orders.findViewById<RecyclerView>(R.id.order_status_vertical_recycler)
        val shown = (0 until statuses.childCount).map { statuses.getChildAt(it).findViewById<TextView>(R.id.time_of_status) }
            .filter { it.isShown }.map { it.text.toString() }
        assertEquals(reached, shown)
        // closing the details stops their polling of the tracking
        screen.destroy()
    }
}
