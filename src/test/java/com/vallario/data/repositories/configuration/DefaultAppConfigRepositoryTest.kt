/*
 * Checks that the app configuration repository starts empty and, once getDeviceConfiguration
 * succeeds against the shop API, holds the configuration it fetched. The repository is built on
 * the non-auth Retrofit client, store and network status from ShopClients.
 */
package com.vallario.data.repositories.configuration

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store's device configuration through the repository the app's component builds. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class DefaultAppConfigRepositoryTest {
    private val clients = ShopClients(RuntimeEnvironment.getApplication())
    private val repository = RepositoryModule.provideDefaultAppConfigRepository(
        RemoteDataSourceModule.provideDefaultAppConfigDataSource(
            NetworkModule.provideAppConfigService(clients.retrofit), clients.store, clients.networkStatus
        )
    )

    @Test
    fun readsTheAppConfigurationOfTheStore() = runBlocking {
        // Nothing is held before the first fetch.
        assertNull(repository.appConfiguration)

        // Only a successful fetch is followed by a non-null appConfiguration.
        assertTrue(repository.getDeviceConfiguration() is Result.Success)
        assertNotNull(repository.appConfiguration)
    }
}
