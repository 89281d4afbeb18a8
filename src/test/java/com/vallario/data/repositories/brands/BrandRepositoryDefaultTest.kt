/*
 * Checks the brand repository with a NetworkStatus lambda over the mutable online flag, so a test
 * can go offline between calls. The first call fetches brands from the shop API. Once offline, a
 * second call must return the same kept list, and an offline call with nothing kept fails with
 * NoNetworkException.
 */
package com.vallario.data.repositories.brands

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.common.NetworkStatus
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import com.vallario.domain.exception.NoNetworkException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The brand list through the repository the app's component builds: fetched once, then kept. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class BrandRepositoryDefaultTest {
    private val clients = ShopClients(RuntimeEnvironment.getApplication())
    /**
     * The NetworkStatus lambda reads this on every check, so flipping it mid-test takes effect at
     * once.
     */
    private var online = true
    private val repository = RepositoryModule.provideBrandRepository(
        RemoteDataSourceModule.provideBrandDataSource(
            NetworkModule.provideBrandsListService(clients.retrofit), NetworkStatus { online }, clients.store
        ),
        RemoteDataSourceModule.provideBrandDataStore()
    )

    @Test
    fun listsTheBrandsAndKeepsThemForLaterCalls() = runBlocking {
        val brands = (repository.getBrandList() as Result.Success).data
        assertEquals(listOf("Arcfield", "Kestrel"), brands.map { it.name }.take(2))

        // Offline from here, so the second result can only come from the kept list.
        online = false
        assertEquals(brands, (repository.getBrandList() as Result.Success).data)
    }

    @Test
    fun offlineWithNothingKeptIsNoNetwork() = runBlocking {
        // Offline before any fetch, so nothing is kept to fall back on.
        online = false
        assertTrue((repository.getBrandList() as Result.Error).throwable is NoNetworkException)
    }
}
