/*
 * Declares the customer account operations the domain layer relies on. These cover holding the
 * current customer, logging in by password or refresh token, and keeping access tokens. They also
 * cover editing details and addresses, loyalty checks, preferences, stored payment cards and
 * Klarna in-store sign-up. Most operations are suspend functions returning Result, while session
 * state such as login and token validity is read through plain properties and non-suspending
 * functions.
 */
package com.vallario.domain.repositories

import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse
import com.vallario.domain.entities.customer.KlarnaInstoreToken
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody
import com.vallario.domain.entities.customer.NikeConnectRequest
import com.vallario.domain.entities.customer.PaymentCards
import com.vallario.domain.entities.customer.ResetPasswordResult
import com.vallario.domain.entities.customer.preferences.CustomerPreferencesItem
import java.util.Calendar

interface CustomerRepository {

    /**
     * Accepts null, so the held customer can be cleared as well as set.
     */
    fun setCustomer(customer: Customer?)
    fun peekCustomer(): Customer?

    suspend fun updateCustomerDetails(customer: Customer): Result<Customer>

    suspend fun doLogin(
        login: String,
        password: String,
        timestamp: Long = System.currentTimeMillis(),
    ): Result<Customer?>

    /**
     * Unlike doLogin, the timestamp has no default, so every caller must supply the current time.
     */
    suspend fun doLoginWithRefreshToken(
        timestamp: Long,
    ): Result<Customer>

    /**
     * Takes the time as an argument instead of defaulting to the clock as doLogin does.
     */
    fun saveAccessToken(accessToken: AccessToken, timeStamp: Long)

    suspend fun createCustomer(customer: Customer): Result<Customer?>


    suspend fun setAddressAsPrimaryAddress(address: Address): Result<Customer>

    suspend fun updateAddresses(addresses: List<Address>): Result<Customer>

    suspend fun getCustomerDetails(): Result<Customer?>

    /**
     * This does not suspend, so the check must complete without suspending calls.
     */
    fun isEligibleForLoyalty(
        today: Calendar,
        dateOfBirth: String,
        ageEligibility: Int
    ): Result<Boolean>

    val isAccessTokenValid: Boolean

    fun logoutAndReset()

    suspend fun getGuestCustomerDetails(email: String): Result<Customer?>

    suspend fun activateLoyalty(): Result<Customer?>

    /**
     * Not a suspend function, so it cannot call suspending code and must answer from createdAt and
     * synchronously available state.
     */
    fun isJDXCustomer(createdAt: Long): Result<Boolean>

    fun setLocationStatusDialog()

    val isLocationStatusDialog: Boolean

    suspend fun resetPassword(email: String): Result<ResetPasswordResult>

    val isLoggedIn: Boolean

    val accessTokenExpiryTime: Long

    val refershToken: String

    val isRefreshTokenValid: Boolean

    val accessToken: String

    val customerId: String

    suspend fun nikeConnect(nikeConnectRequest: NikeConnectRequest): Result<Customer>

    suspend fun nikeDisconnect(): Result<Customer>

    suspend fun createOrUpdateCustomerPreference(
        type: String,
        value: String
    ): Result<CustomerPreferencesItem>

    /**
     * Returns Unit rather than a Result, so the caller receives no fetched value or error object
     * from this call.
     */
    suspend fun getCustomerPreference(value: String)

    val customerPreferenceIdForTypePayment: String

    suspend fun authorizeKlarnaInstore(klarnaAuthorizationPayload: KlarnaAuthorizationPayload): Result<Customer>

    suspend fun getKlarnaInstoreToken(): Result<KlarnaInstoreToken>

    suspend fun subscribeToNewsLetter(newsLetterSubscriptionBody: NewsLetterSubscriptionBody): Result<Nothing>

    suspend fun getStoredPaymentCards(useCache: Boolean): Result<PaymentCards>

    /**
     * Nullable, so callers must allow for no card list being available.
     */
    val paymentCard: PaymentCards?

    suspend fun deleteStoredCard(cardId: String): Result<PaymentCards>

    suspend fun subscribeKlarnaInstore(): Result<KlarnaInstoreSignUpResponse>

    val savedCardIdFromCustomerPreference: String
}
