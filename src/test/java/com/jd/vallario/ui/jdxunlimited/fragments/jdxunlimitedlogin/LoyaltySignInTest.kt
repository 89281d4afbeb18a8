package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin

import android.app.Application
import android.content.Context
import app.commerce.RepositoryFactory
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.model2.Customer2
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import config.AppConfig
import customer.CustomerRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Signing in from the membership screens with the e-mail address and password of the sheet. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class LoyaltySignInTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aCustomerSignsIn() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        AppConfig.init(context)
        val clients = ShopClients(context)
        var signedIn: Customer2? = null
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(`JDXUnlimitedLoginContract$View`::class.java)) { _, method, args ->
            when (method.name) {
                "getEmail" -> "alex@example.com"
                "getPassword" -> "Password1!"
                "getString5", "getErrorMessage" -> ""
                "onLoginSuccess" -> { signedIn = args!![0] as Customer2; null }
                else -> null
            }
        } as `JDXUnlimitedLoginContract$View`
        JDXUnlimitedLoginPresenter(view, RequestContext(context), CustomerRepositoryImpl.getInstance(clients.customerRepository())!!,
            RepositoryFactory.createCartManager(clients.cartRepository())).onLoginClicked(context)
        ShopOrders.waitUntil { signedIn != null }
        assertEquals("Tester", signedIn!!.lastName)
    }
}
