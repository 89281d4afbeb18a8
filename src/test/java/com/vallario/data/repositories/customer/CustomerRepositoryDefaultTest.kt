/*
 * Runs the customer repository from ShopClients against the shop API. Logging in saves the session
 * in the shared customerDataStore, which later calls read, and a failed login leaves no session,
 * so card calls fail. One test shows the shop refusing a customer path without a token. It then
 * replaces the saved access token with one the shop never issued and checks that the next call
 * succeeds after the token is refreshed with the kept refresh token. The last test saves a token
 * with no customer path and reads both tokens back unchanged.
 */
package com.vallario.data.repositories.customer

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.entities.customer.PaymentCards
import com.vallario.domain.exception.customer.NoPaymentCardsFound
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Logging in and the customer's account through the repository the app's component builds; the shop
 * answers a customer's paths only with a live token of the customer, which the app refreshes.
 */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class CustomerRepositoryDefaultTest {
    private val clients = ShopClients(RuntimeEnvironment.getApplication())
    private val repository = clients.customerRepository()

    @Test
    fun logsInAndKeepsTheSession() = runBlocking {
        val result = repository.doLogin("alex@example.com", "Password1!")

        assertEquals("alex@example.com", (result as Result.Success).data!!.email)
        assertTrue(repository.isLoggedIn)
        assertTrue(repository.isAccessTokenValid)
        // The repository's customer id is the one the login returned.
        assertEquals(result.data!!.ID, repository.customerId)
    }

    @Test
    fun aWrongPasswordLeavesNoSession() = runBlocking {
        assertTrue(repository.doLogin("alex@example.com", "wrong") is Result.Error)
        assertFalse(repository.isLoggedIn)
        // Without a session, fetching cards fails with NoPaymentCardsFound.
        assertTrue((repository.getStoredPaymentCards(false) as Result.Error).throwable is NoPaymentCardsFound)
    }

    @Test
    fun listsAndDeletesTheStoredCards() = runBlocking {
        repository.doLogin("alex@example.com", "Password1!")
        // The fetched cards are also kept in paymentCard.
        val cards = (repository.getStoredPaymentCards(false) as Result.Success).data
        assertEquals(cards, repository.paymentCard)

        // Deletes the first card, then checks that exactly that id is gone from the returned list
        // and the rest are unchanged.
        val card = cards.ids().first()
        val left = (repository.deleteStoredCard(card) as Result.Success).data
        assertEquals(cards.ids() - card, left.ids())
    }

    @Test
    fun aCustomersPathsNeedALiveTokenOfTheCustomer() = runBlocking {
        repository.doLogin("alex@example.com", "Password1!")
        val store = clients.customerDataStore
        // The customer's own path, built from the shop API base URL, store shopgb and the
        // logged-in customer id.
        val path = "${ShopApi.baseUrl()}stores/shopgb/customers/${repository.customerId}"
        // A bare OkHttpClient sends no token, so the shop answers 401.
        assertEquals(401, OkHttpClient().newCall(Request.Builder().url(path).build()).execute().use { it.code })

        // a token the shop did not issue: the app refreshes it on the 401 and its call goes through
        store.saveAccessToken(AccessToken("forged", store.refreshToken, 3600, 7200, "/stores/shopgb/customers/${repository.customerId}"), System.currentTimeMillis())
        // Succeeds only because the 401 for the forged token led to a refresh and a retry.
        assertTrue(repository.getCustomerDetails() is Result.Success)
        assertNotEquals("forged", store.accessToken)
    }

    @Test
    fun aTokenWithoutACustomerIsKept() {
        val store = clients.customerDataStore
        // The customer path is null here; the store must still keep both tokens.
        store.saveAccessToken(AccessToken("guest", "refresh", 3600, 7200, null), System.currentTimeMillis())

        assertEquals("guest", store.accessToken)
        assertEquals("refresh", store.refreshToken)
    }

    /**
     * Reads the cards list from the PaymentCards map and collects each card's ID; a missing or
     * differently shaped entry throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun PaymentCards.ids() = (this["cards"] as List<Map<String, Any?>>).map { it["ID"] as String }
}
