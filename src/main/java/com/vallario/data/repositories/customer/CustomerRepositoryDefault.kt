/*
 * Coordinates customer account work between a remote customer source, an auth source and a local
 * store. A session starts in doLogin or doLoginWithRefreshToken: each gets a token from the auth
 * source, saves it in the store, then calls getCustomerDetails, which caches the customer and its
 * ID and then loads preferences. Many remote calls first read the stored customer ID and return
 * NoCustomerFoundException without going to the network when it is absent. Successful results are
 * often written back to the store, so that peekCustomer, paymentCard and the preference getters
 * can answer synchronously. Token and ID getters turn missing values into empty strings.
 */
package com.vallario.data.repositories.customer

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
import com.vallario.domain.exception.customer.CustomerDetailsNotFound
import com.vallario.domain.exception.customer.InvalidRefreshTokenException
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.exception.customer.NoPaymentCardsFound
import com.vallario.domain.repositories.CustomerRepository
import java.util.Calendar

/**
 * Holds no state of its own; all session data lives in customerDataStore, so the two data sources
 * can only be reached with IDs and tokens read from it.
 */
class CustomerRepositoryDefault(
    val customerDataSource: CustomerDataSource,
    val customerAuthDataSource: CustomerAuthDataSource,
    val customerDataStore: CustomerDataStore
) : CustomerRepository {

    /**
     * On success the token is saved with the given expiry before getCustomerDetails runs, because
     * that method reads the customer ID from the store. If the store then holds no ID, a
     * successful login still ends in a NoCustomerFoundException error. An auth failure is returned
     * unchanged, and nothing is saved.
     */
    override suspend fun doLogin(
        userName: String,
        password: String,
        expiryTimeMillis: Long
    ): Result<Customer> {
        val loginResponse = customerAuthDataSource.doLogin(userName, password)

        return when (loginResponse) {
            is Result.Success -> {
                val accessToken = loginResponse.data
                customerDataStore.saveAccessToken(accessToken, expiryTimeMillis)
                getCustomerDetails()
            }

            is Result.Error -> loginResponse
        }
    }

    override suspend fun doLoginWithRefreshToken(expiryTimeMillis: Long): Result<Customer> {
        // The refresh token is checked against the caller's time before any network call, so an
        // expired session fails at once with InvalidRefreshTokenException.
        if (!customerDataStore.isRefreshTokenValid(expiryTimeMillis)) {
            return Result.Error(InvalidRefreshTokenException())
        }

        val refreshToken = customerDataStore.getRefreshToken()
        // From here on this follows the same save-then-fetch path as doLogin.
        val loginResponse = customerAuthDataSource.loginWithRefreshToken(refreshToken!!)

        return when (loginResponse) {
            is Result.Success -> {
                val accessToken = loginResponse.data
                customerDataStore.saveAccessToken(accessToken, expiryTimeMillis)
                getCustomerDetails()
            }

            is Result.Error -> loginResponse
        }
    }

    /**
     * The token is passed straight through and is not cached.
     */
    override suspend fun getKlarnaInstoreToken(): Result<KlarnaInstoreToken> {
        val customerId = customerDataStore.getCustomerId()

        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            return customerDataSource.getKlarnaInstoreToken(customerId)
        }
    }

    override suspend fun subscribeKlarnaInstore(): Result<KlarnaInstoreSignUpResponse> {
        val customerId = customerDataStore.getCustomerId()

        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            return customerDataSource.subscribeKlarnaInstore(customerId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun subscribeToNewsLetter(customer: NewsLetterSubscriptionBody): Result<Nothing> {
        // Success carries no customer data; the subscription holds nothing to hand back.
        return customerDataSource.subscribeNewsLetter(customer) as Result<Nothing>
    }

    /**
     * The customer returned by the authorization replaces the cached one, but only on success.
     */
    override suspend fun authorizeKlarnaInstore(payload: KlarnaAuthorizationPayload): Result<Customer> {
        val customerId = customerDataStore.getCustomerId()

        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        }

        val response = customerDataSource.authorizeKlarnaInstore(customerId, payload)

        if (response is Result.Success) {
            customerDataStore.cacheCustomer(response.data)
        }

        return response
    }

    /**
     * A session counts as logged in only when a customer ID is stored and the refresh token is
     * still valid now. An expired access token alone does not log the user out.
     */
    override val isLoggedIn: Boolean get() {
        val customerId = customerDataStore.getCustomerId()

        return customerId != null &&
                customerDataStore.isRefreshTokenValid(System.currentTimeMillis())
    }

    override val isAccessTokenValid: Boolean get() {
        return customerDataStore.isAccessTokenValid(System.currentTimeMillis())
    }

    /**
     * Guest accounts are cached and returned directly. For registered accounts the result of
     * doLogin is returned instead of the create response. A null email or password is sent as an
     * empty string.
     */
    override suspend fun createCustomer(customer: Customer): Result<Customer?> {
        // first call the createCustomer api, if success, callDoLogin with Username/Password

        when (val response = customerDataSource.createCustomer(customer)) {
            is Result.Success -> {
                if (response.data.isGuest) {
                    customerDataStore.cacheCustomer(response.data)
                    return response
                } else {
                    return doLogin(customer.email.orEmpty(), customer.password.orEmpty())
                }
            }

            is Result.Error -> {
                return response
            }
        }
    }

    /**
     * On success the ID from the response is stored, even when it is null, and the customer is
     * cached. Preferences are then loaded, but their outcome never changes the result returned
     * here.
     */
    override suspend fun getCustomerDetails(): Result<Customer> {
        val customerId = customerDataStore.getCustomerId()

        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            val customersResult = customerDataSource.getCustomerDetails(customerId)

            if (customersResult is Result.Success) {
                val id = customersResult.data.ID
                customerDataStore.saveCustomerID(id)
                customerDataStore.cacheCustomer(customersResult.data)

                // Preferences are keyed by the returned ID, so they are skipped when the response
                // has no ID.
                if (id != null) {
                    getCustomerPreference(id)
                }
            }

            return customersResult
        }
    }

    /**
     * A failure is dropped silently and leaves any previously cached preferences as they are.
     */
    override suspend fun getCustomerPreference(customerId: String) {
        val customersPreferences = customerDataSource.getCustomerPreferences(customerId)

        if (customersPreferences is Result.Success) {
            customerDataStore.cacheCustomerPreferences(customersPreferences.data)
        }
    }

    override suspend fun createOrUpdateCustomerPreference(
        paymentMethodId: String,
        cardId: String
    ): Result<CustomerPreferencesItem> {
        // Precondition: a customer ID must be stored. Without one this throws NullPointerException
        // rather than returning an error like the other calls.
        val customerId = customerDataStore.getCustomerId()!!

        return customerDataSource.createOrUpdateCustomerPreferencesForPayment(
            customerId,
            paymentMethodId,
            cardId
        )
    }

    /**
     * Looks up the given guest ID rather than the stored one. On success it overwrites the stored
     * ID and the cached customer.
     */
    override suspend fun getGuestCustomerDetails(guestId: String): Result<Customer?> {
        val customersResult = customerDataSource.getCustomerDetails(guestId)

        if (customersResult is Result.Success) {
            customerDataStore.saveCustomerID(customersResult.data.ID)
            customerDataStore.cacheCustomer(customersResult.data)
        }

        return customersResult
    }

    override suspend fun updateCustomerDetails(customer: Customer): Result<Customer> {
        // A cached customer is required, but the customer passed in is what gets sent. The
        // response then replaces the cache.
        val localCostomer = customerDataStore.peekCustomer()

        if (localCostomer == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            val customerResult = customerDataSource.updateCustomerDetails(customer)

            if (customerResult is Result.Success) {
                customerDataStore.cacheCustomer(customerResult.data)
            }

            return customerResult
        }
    }

    override suspend fun getStoredPaymentCards(includeExpired: Boolean): Result<PaymentCards> {
        val customerId = customerDataStore.getCustomerId()

        if (customerId == null) {
            // A missing ID is reported as NoPaymentCardsFound here, not as
            // NoCustomerFoundException.
            return Result.Error(NoPaymentCardsFound())
        } else {
            val paymentCardResult =
                customerDataSource.getStoredPaymentCard(customerId, includeExpired)

            if (paymentCardResult is Result.Success) {
                customerDataStore.cachePaymentCards(paymentCardResult.data)
            }

            return paymentCardResult
        }
    }

    /**
     * The returned cards are not written to the store, so paymentCard keeps the old list until
     * getStoredPaymentCards runs again.
     */
    override suspend fun deleteStoredCard(cardId: String): Result<PaymentCards> {
        val customerId = customerDataStore.getCustomerId()

        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            return customerDataSource.deleteStoredCard(customerId, cardId)
        }
    }

    override suspend fun resetPassword(email: String): Result<ResetPasswordResult> {
        // When a customer is cached, its email is used and the email argument is ignored.
        val customer = customerDataStore.peekCustomer();
        return if (customer != null) {
            customerDataSource.resetPassword(customer.email);
        } else {
            customerDataSource.resetPassword(email)
        }
    }

    override fun logoutAndReset() {
        customerDataStore.reset()
    }

    override fun saveAccessToken(accessToken: AccessToken, expiryTimeMillis: Long) {
        customerDataStore.saveAccessToken(accessToken, expiryTimeMillis)
    }

    /**
     * A missing token comes back as an empty string, never null, so callers test for emptiness.
     */
    override val accessToken: String get() {
        return customerDataStore.getAccessToken() ?: ""
    }

    override val accessTokenExpiryTime: Long get() {
        return customerDataStore.getAccessTokenExpiry()
    }

    override val refershToken: String get() {
        return customerDataStore.getRefreshToken() ?: ""
    }

    override val isRefreshTokenValid: Boolean get() {
        return customerDataStore.isRefreshTokenValid(System.currentTimeMillis())
    }

    /**
     * An empty string here means no customer ID is stored.
     */
    override val customerId: String get() {
        return customerDataStore.getCustomerId() ?: ""
    }

    /**
     * The returned customer is not cached; callers that need fresh cached data must refresh it
     * themselves.
     */
    override suspend fun nikeConnect(request: NikeConnectRequest): Result<Customer> {
        val customerId = customerDataStore.getCustomerId()
        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        }

        return customerDataSource.connectNike(request, customerId)
    }

    override suspend fun nikeDisconnect(): Result<Customer> {
        val customerId = customerDataStore.getCustomerId()
        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        }

        return customerDataSource.disconnectNike(customerId)
    }

    /**
     * On success the returned customer replaces the cached one, as in authorizeKlarnaInstore.
     */
    override suspend fun activateLoyalty(): Result<Customer?> {
        val customerId = customerDataStore.getCustomerId()
        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        }

        val response = customerDataSource.activateLoyalty(customerId)

        if (response is Result.Success) {
            customerDataStore.cacheCustomer(response.data)
        }

        return response
    }

    override fun setCustomer(customer: Customer?) {
        customerDataStore.cacheCustomer(customer)
    }

    override fun peekCustomer(): Customer? {
        return customerDataStore.peekCustomer()
    }

    override val paymentCard: PaymentCards? get() {
        return customerDataStore.getPaymentCards()
    }

    override val customerPreferenceIdForTypePayment: String get() {
        return customerDataStore.getCustomerPreferenceIdForTypePayment() ?: ""
    }

    override val savedCardIdFromCustomerPreference: String get() {
        return customerDataStore.getSavedCardIdFromCustomerPreference() ?: ""
    }

    override val isLocationStatusDialog: Boolean get() {
        return customerDataStore.isLocationStatusDialog()
    }

    override fun setLocationStatusDialog() {
        customerDataStore.setLocationStatusDialog()
    }

    /**
     * The check is done by the store; this only forwards it.
     */
    override fun isEligibleForLoyalty(today: Calendar, dateOfBirth: String, ageEligibility: Int): Result<Boolean> {
        return customerDataStore.isEligibleForLoyalty(today, dateOfBirth, ageEligibility)
    }

    override fun isJDXCustomer(jdxChain: Long): Result<Boolean> {
        return customerDataStore.isJDXCustomer(jdxChain)
    }

    /**
     * Changes the cached customer object in place before the call, so the cache shows the new
     * addresses even if the remote update fails. The response is returned without being cached.
     */
    override suspend fun updateAddresses(addresses: List<Address>): Result<Customer> {
        val customerId = customerDataStore.getCustomerId()
        if (customerId == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            val localCostomer = customerDataStore.peekCustomer()
            if (localCostomer == null) {
                return Result.Error(CustomerDetailsNotFound())
            } else {
                localCostomer.addresses = addresses.toMutableList()
                return customerDataSource.updateCustomerDetails(localCostomer)
            }
        }
    }

    /**
     * Clears both primary flags on every address, then sets both on the match. Example: with A(ID
     * 1, primary) and B(ID 2), passing B leaves A with both flags false and B with both true. The
     * flags are changed on the cached objects before updateAddresses sends them.
     */
    override suspend fun setAddressAsPrimaryAddress(address: Address): Result<Customer> {
        val customer = customerDataStore.peekCustomer()
        if (customer == null) {
            return Result.Error(NoCustomerFoundException())
        } else {
            val addressesToUpdate = customer.addresses
            if (addressesToUpdate != null) {
                // contains compares with equals, while the loop below matches by ID. If the
                // address is not in the list, the list is sent unchanged.
                if (addressesToUpdate.contains(address)) {
                    for (theAddress in addressesToUpdate) {
                        theAddress.isPrimaryAddress = false
                        theAddress.isPrimaryBillingAddress = false
                        if (theAddress.ID == address.ID) {
                            theAddress.isPrimaryAddress = true
                            theAddress.isPrimaryBillingAddress = true
                        }
                    }
                }
                // Reached whether or not the address was found, so an unmatched address still
                // leads to a remote update.
                return updateAddresses(addressesToUpdate)
            } else {
                // A cached customer with a null address list gets the same error as having no
                // customer.
                return Result.Error(NoCustomerFoundException())
            }
        }
    }

    companion object {
        const val CUSTOMER_PREFERENCE_TYPE_PAYMENT = "PAYMENT_METHOD"
        const val CARD = "CARD"
    }
}
