package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage

import android.app.Application
import android.content.Context
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.navigation2.NavRemoteSource
import app.navigation2.NavRepository
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import config.AppConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A membership information page, fetched through the navigation repository the page screen builds. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class LoyaltyInfoPageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theMembershipPageIsShown() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        AppConfig.init(context)
        var text: String? = null
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(`JDXUnlimitedInfoContract$View`::class.java)) { _, method, args ->
            if (method.name == "showInfoText") text = args!![0] as String
            null
        } as `JDXUnlimitedInfoContract$View`
        val page = JDXUnlimitedInfoPresenter(view, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().store)))
        page.setAccountId("P3")
        page.fetchInfo(RequestContext(context))
        ShopOrders.waitUntil { text != null }
        assertTrue(text!!.isNotEmpty())
    }
}
