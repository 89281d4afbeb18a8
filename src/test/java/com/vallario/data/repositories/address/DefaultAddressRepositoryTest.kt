/*
 * Builds the address repository from the ShopClients wiring and checks a postcode lookup against
 * the shop API that ShopApi.Runner starts. The repository keeps the last successful list, which
 * peekAddressList returns, and a failed lookup must leave that list unchanged.
 */
package com.vallario.data.repositories.address

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import com.vallario.domain.exception.address.AddressException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Looking an address up by its postcode through the repository the app's component builds. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class DefaultAddressRepositoryTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own clients and
     * repository.
     */
    private val clients = ShopClients(RuntimeEnvironment.getApplication())
    private val repository = RepositoryModule.provideAddressRepository(
        RemoteDataSourceModule.provideAddressDataSource(
            NetworkModule.provideAddressService(clients.retrofit), clients.networkStatus, clients.store
        ),
        RemoteDataSourceModule.provideAddressDataStore()
    )

    @Test
    fun findsTheAddressesOfAPostcodeAndKeepsThem() = runBlocking {
        val addresses = (repository.getAddressesByPostCode("M1 2AB") as Result.Success).data

        // Only the first two entries are checked, so the API may return more.
        assertEquals(listOf("1 Test Road", "2 Test Road"), addresses.map { it.address1 }.take(2))
        assertEquals(addresses, repository.peekAddressList())
    }

    @Test
    fun anUnknownPostcodeKeepsTheLastAddresses() = runBlocking {
        // A successful lookup runs first, so there is a list to keep.
        repository.getAddressesByPostCode("M1 2AB")
        val kept = repository.peekAddressList()

        // The shop API does not know ZZ9 9ZZ, so the lookup fails with an AddressException.
        val result = repository.getAddressesByPostCode("ZZ9 9ZZ") as Result.Error
        assertTrue(result.throwable is AddressException)
        assertEquals(kept, repository.peekAddressList())
    }
}
