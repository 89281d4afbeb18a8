/*
 * Reports which screen JDXUnlimitedActivityPresenter picks. A proxy view stores the name of each
 * show method called, and after loadScreen(context, false) the function waits until one is
 * recorded and returns the latest.
 */
package com.jd.vallario.ui.jdxunlimited.activity

import android.content.Context
import com.size.testing.ShopOrders
import customer.CustomerRepositoryImpl
import java.lang.reflect.Proxy

/** The screen the membership activity's presenter chooses for the signed-in customer. */
object JDXUnlimitedActivityPresenterAccess {
    fun screenFor(context: Context, customer: CustomerRepositoryImpl): String? {
        var screen: String? = null
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(`JDXUnlimitedActivityContract$View`::class.java)) { _, method, _ ->
            if (method.name.startsWith("show")) screen = method.name
            null
        } as `JDXUnlimitedActivityContract$View`
        JDXUnlimitedActivityPresenter(view, customer).loadScreen(context, false)
        ShopOrders.waitUntil { screen != null }
        return screen
    }
}
