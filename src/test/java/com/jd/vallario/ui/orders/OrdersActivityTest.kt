package com.jd.vallario.ui.orders

import android.os.Bundle
import app.navigation.Navigator
import com.jd.vallario.ui.orders.orderdetails.OrderDetailFragmentV2
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** My orders as the app opens it for one of a signed-in customer's orders (as a push about the order does): the order's details. */
@RunWith(ShopApi.Runner::class)
class OrdersActivityTest {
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
}
