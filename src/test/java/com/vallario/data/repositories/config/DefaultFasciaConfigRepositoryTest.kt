/*
 * Checks the fascia config repository under plain Robolectric, without starting the shop API. Its
 * base URL follows the shop.api.url system property, which the same repository object picks up
 * after each change, and falls back to localhost:8080 when the property is unset. Live search uses
 * the same host. Store and channel names come from the fascia properties, and a sw600dp
 * configuration selects the tablet channel.
 */
package com.vallario.data.repositories.config

import android.app.Application
import com.vallario.data.di.RepositoryModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store the app is on and the shop API it talks to, as the app's component builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultFasciaConfigRepositoryTest {
    /**
     * Captured at construction so restoreTheSetting can put back whatever value was set before the
     * test, or clear it if there was none.
     */
    private val setting = System.getProperty("shop.api.url")
    private val repository = RepositoryModule.provideDefaultFasciaConfigRepository(
        FasciaConfigDataStore(RuntimeEnvironment.getApplication()), NetworkConfiguration()
    )

    @After
    fun restoreTheSetting() {
        if (setting == null) System.clearProperty("shop.api.url") else System.setProperty("shop.api.url", setting)
    }

    @Test
    fun everyHostIsTheShopApiOfTheSetting() {
        System.setProperty("shop.api.url", "http://127.0.0.1:9999")
        // A trailing slash is appended to the property value.
        assertEquals("http://127.0.0.1:9999/", repository.baseUrl)
        assertEquals(repository.baseUrl, repository.liveSearchUrl)

        System.clearProperty("shop.api.url")
        assertEquals("http://localhost:8080/", repository.baseUrl)
    }

    @Test
    fun theStoreAndChannelComeFromTheFasciaProperties() {
        assertEquals("shopgb", repository.storeName)
        assertEquals("android-app-phone", repository.channelName)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aTabletTakesTheTabletChannel() {
        assertEquals("android-app-tablet", repository.channelName)
    }
}
