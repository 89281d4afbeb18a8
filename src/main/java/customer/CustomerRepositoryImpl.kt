/*
 * Connects callback-based screens to the coroutine-based domain CustomerRepository through one
 * process-wide instance. Data moves between app models (Customer2, Address2, CardList) and domain
 * entities through Gson JSON round trips, so fields are matched by their serialized names. Each
 * network operation checks connectivity, launches on the IO pool in the class's own scope and
 * calls a suspending repository method. It then switches to Main and passes the Result to a small
 * handler class or continuation, which reports through ResultCallback and maps errors with
 * ErrorCodeMapper. Address and contact edits change a clone of the stored customer and send it
 * through updateCustomerDetails. The shared state is the repository's stored session and customer,
 * the companion instance that clearSession drops, and an in-memory payment card list.
 */
package customer

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody
import com.vallario.domain.entities.customer.NikeConnectRequest
import com.vallario.domain.entities.customer.preferences.CustomerPreferencesItem
import com.vallario.domain.repositories.CustomerRepository
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.auth.AccessTokenDto
import app.catalog.ProductRepository2
import app.commerce.ConnectivityChecker
import app.faq.callback.ResultCallback
import app.model2.Address2
import app.model2.ApiResponse
import app.model2.AuthRequest
import app.model2.CardList
import app.model2.Customer2
import app.model2.EmailRequest
import app.model2.KlarnaInStoreSignupPayload
import app.model2.KlarnaInStoreToken
import app.model2.KlarnaInstoreSignUpResponse2
import app.commerce.ErrorCodeMapper
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.KlarnaInstoreToken
import com.vallario.domain.entities.customer.PaymentCards
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

// Error codes passed to onError: 1 when the device is offline, 36 when no usable customer is loaded.
@Instrumented
class CustomerRepositoryImpl private constructor(
    private val repository: CustomerRepository
) : CoroutineScope {

    /**
     * Holds a lazily created singleton. Only the first call after a reset uses its repository
     * argument; later calls ignore the argument and return the same object until clearSession sets
     * the field back to null.
     */
    companion object {
        /**
         * Set to null by clearSession, so the next getInstance builds a fresh wrapper around
         * whichever repository it is given. Callers that kept the old object can still use it.
         */
        private var instance: CustomerRepositoryImpl? = null

        @JvmStatic
        fun getInstance(repository: CustomerRepository): CustomerRepositoryImpl? {
            if (instance == null) {
                instance = CustomerRepositoryImpl(repository)
            }
            return instance
        }

        /**
         * The shared instance, as getInstance gives it; in-store mode hands it to the store home.
         */
        @JvmStatic
        fun getPaymentCardStatic(repository: CustomerRepository): CustomerRepositoryImpl? = getInstance(repository)
    }

    /**
     * Every launch in this class runs as a child of this job on Dispatchers.IO. Results are moved
     * back to the main thread with withContext(Dispatchers.Main) before any callback fires.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    /**
     * An in-memory copy of the stored cards. PaymentDetailsCallback sets it on success and clears
     * it on error; getPaymentCard reads it before falling back to the repository's stored value.
     */
    private var paymentCard: CardList? = null

    /** The domain repository holds the stored session: tokens, customer id and login state. */
    internal val session: CustomerRepository get() = repository

    fun setPaymentCard(card: CardList?) {
        paymentCard = card
    }

    /**
     * Converts by serializing to JSON and reading that back as the other class. A null customer
     * becomes the JSON text null, which Gson reads back as null, so null in gives null out. A new
     * Gson is built on each call.
     */
    internal fun toCustomerDto(customer: Customer?): Customer2? {
        val json = Gson().toJson(customer)
        return Gson().fromJson(json, Customer2::class.java)
    }

    private fun toAddressDto(address: Address): Address2 {
        val json = Gson().toJson(address)
        return Gson().fromJson(json, Address2::class.java)
    }

    /**
     * Returns the first address flagged as primary billing. The result is null when the list is
     * null or no address carries the flag.
     */
    private fun findPrimaryBillingAddress(customer: Customer): Address? {
        return customer.addresses?.find { address -> address.isPrimaryBillingAddress }
    }

    /**
     * Same search as findPrimaryBillingAddress, but on the primary (shipping) flag.
     */
    private fun findPrimaryAddress(customer: Customer): Address? {
        return customer.addresses?.find { address -> address.isPrimaryAddress }
    }

    fun peekCustomerDto(): Customer2? {
        return repository.peekCustomer()?.let { toCustomerDto(it) }
    }

    /**
     * Answers from the stored customer when its ID matches customerId; otherwise fetches the
     * record through the guest call. When customerId is null and nothing matches, neither callback
     * method is called.
     */
    fun getCustomer(
        context: Context,
        customerId: String?,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        val cached = getCachedCustomer(customerId)
        when {
            cached != null -> callBackListener.onSuccess(cached)
            customerId != null -> fetchGuestCustomerDetails(
                context,
                customerId,
                callBackListener,
                networkStatus
            )
        }
    }

    fun fetchCustomerDetails(
        context: Context,
        customerId: String,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // The pattern shared by the network methods: when offline, onError(1) is called at once on
        // the caller's thread. Otherwise the repository call runs on IO and its Result is handled
        // on Main.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.getCustomerDetails()
                withContext(Dispatchers.Main) {
                    CustomerDetailsCallback(result, callBackListener, this@CustomerRepositoryImpl).run()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    /**
     * Example: if the stored customer has ID "A", passing "A" gives its DTO, while "B" or null
     * gives null. With no stored customer the result is always null.
     */
    fun getCachedCustomer(customerId: String?): Customer2? {
        return repository.peekCustomer()?.let { customer ->
            when {
                customerId == null -> null
                customer.ID == customerId -> toCustomerDto(customer)
                else -> null
            }
        }
    }

    /**
     * Converts the first address flagged primary, after cloneAddress, into the app model. The
     * result is null when there is no customer or no flagged address.
     */
    fun getPrimaryAddress(): Address2? {
        return repository.peekCustomer()?.let { customer ->
            findPrimaryAddress(customer)?.let { address ->
                toAddressDto(address.cloneAddress())
            }
        }
    }

    /**
     * Gives an empty string when no customer is stored.
     */
    fun getFirstName(): String {
        val customer = repository.peekCustomer()
        if (customer != null) {
            return customer.firstName!!
        }
        return ""
    }

    fun fetchGuestCustomerDetails(
        context: Context,
        customerId: String,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // Same flow as fetchCustomerDetails, but it asks the repository for the record of the
        // given customerId instead of the signed-in session.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.getGuestCustomerDetails(customerId)
                withContext(Dispatchers.Main) {
                    GuestCustomerDetailsCallback(result, callBackListener, this@CustomerRepositoryImpl).run()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun getKlarnaInstoreToken(
        context: Context,
        networkStatus: ConnectivityChecker,
        customerId: String,
        listener: ResultCallback<KlarnaInStoreToken?>
    ) {
        // Asks for the in-store payment token. FetchKlarnaInstoreToken converts the result to the
        // app model on Main.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.getKlarnaInstoreToken()
                withContext(Dispatchers.Main) {
                    FetchKlarnaInstoreToken(result, listener).run()
                }
            }
        } else {
            listener.onError(1)
        }
    }

    /**
     * Gives an empty string when no customer is stored.
     */
    fun getLastName(): String {
        val customer = repository.peekCustomer()
        if (customer != null) {
            return customer.lastName!!
        }
        return ""
    }

    /**
     * The in-memory list takes priority. Otherwise the repository's stored card data is converted
     * to CardList through JSON, and null is returned when neither exists.
     */
    fun getPaymentCard(): CardList? {
        return paymentCard ?: repository.paymentCard?.let { json ->
            Gson().fromJson(Gson().toJson(json), CardList::class.java)
        }
    }

    fun fetchPaymentDetails(
        context: Context,
        customerId: String,
        callBackListener: ResultCallback<CardList?>,
        networkStatus: ConnectivityChecker,
        refresh: Boolean
    ) {
        // The refresh flag is passed unchanged to getStoredPaymentCards. PaymentDetailsCallback
        // then updates the in-memory card list before reporting.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.getStoredPaymentCards(refresh)
                withContext(Dispatchers.Main) {
                    PaymentDetailsCallback(result, callBackListener, this@CustomerRepositoryImpl).run()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    /**
     * Order of steps: the product repository is reset first, then clearSession resets the domain
     * repository and drops the singleton, then logout2 runs the repository reset again.
     */
    fun logout(context: Context) {
        ProductRepository2.reset()
        clearSession()
        logout2(context)
    }

    fun nikeConnect(
        context: Context,
        nikeConnectRequest: AuthRequest,
        customerId: String,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // The app's AuthRequest is converted to the domain connect request on the IO thread.
        // FetchNikeConnect stores the returned customer before reporting it.
        if (networkStatus.isOnline) {
            launch {
                val json = Gson().toJson(nikeConnectRequest)
                val request = Gson().fromJson(json, NikeConnectRequest::class.java)

                val result = repository.nikeConnect(request)
                withContext(Dispatchers.Main) {
                    FetchNikeConnect(result, callBackListener, this@CustomerRepositoryImpl).run()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun nikeDisconnect(
        context: Context,
        customerId: String,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // The Result goes to nikeDisconnectContinuation on Main together with this instance.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.nikeDisconnect()
                withContext(Dispatchers.Main) {
                    nikeDisconnectContinuation(this@CustomerRepositoryImpl, result, callBackListener)
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun getCustomerDto(): Customer2? {
        return repository.peekCustomer()?.let { toCustomerDto(it) }
    }

    fun getCustomer(): Customer2? = getCustomerDto()

    /** The signed-in customer, as the size picker asks for it. */
    fun getCustomer(context: Context): Customer2? = getCustomerDto()

    /** The periods of member prices: the signed-in customer's membership, if any. */
    fun getPricePeriods(): List<app.loyalty.Loyalty> = listOfNotNull(getCustomerDto()?.loyalty)

    /** The locale dates are written in for the analytics of the customer's session. */
    fun getLocale(): java.util.Locale = java.util.Locale.getDefault()
    /**
     * Returns the default zone's ID string, such as "Europe/Berlin", not an offset.
     */
    fun getTimeZone(): String = java.util.TimeZone.getDefault().id

    /**
     * Resets the stored session through the repository and detaches this object from the
     * companion, so the next getInstance call builds a new wrapper.
     */
    fun clearSession() {
        repository.logoutAndReset()
        instance = null
    }

    /**
     * On a store switch: the signed-in customer and their orders belong to the store being left,
     * so the session is cleared.
     */
    fun clearOrders(context: Context) {
        // Same effect as clearSession; the context is not used.
        clearSession()
    }

    fun resetPassword(
        networkStatus: ConnectivityChecker,
        userName: String,
        callBackListener: ResultCallback<ApiResponse?>
    ) {
        // The reset request for userName runs on IO, and resetPasswordContinuation reports its
        // Result on Main.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.resetPassword(userName)
                withContext(Dispatchers.Main) {
                    resetPasswordContinuation(result, callBackListener)
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    /**
     * The app's token DTO is converted to the domain AccessToken through JSON and saved with the
     * current wall-clock time in milliseconds.
     */
    fun saveAccessToken(accessToken: AccessTokenDto) {
        val token =
            Gson().fromJson(Gson().toJson(accessToken), AccessToken::class.java)
        repository.saveAccessToken(token, System.currentTimeMillis())
    }

    fun subscribeToKlarnaInstore(
        context: Context,
        networkStatus: ConnectivityChecker,
        customerId: String,
        listener: ResultCallback<KlarnaInstoreSignUpResponse2?>
    ) {
        // Signs up for in-store payment on IO and reports through klarnaInstoreSignUpContinuation
        // on Main.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.subscribeKlarnaInstore()
                withContext(Dispatchers.Main) {
                    klarnaInstoreSignUpContinuation(result, listener)
                }
            }
        } else {
            listener.onError(1)
        }
    }

    fun subscribeToNewsLetter(
        context: Context,
        networkStatus: ConnectivityChecker,
        subscriptionBody: EmailRequest,
        listener: ResultCallback<Void?>
    ) {
        // The request body is converted to the domain NewsLetterSubscriptionBody on the IO thread
        // before the call.
        if (networkStatus.isOnline) {
            launch {
                val json = Gson().toJson(subscriptionBody)
                val request = Gson().fromJson(json, NewsLetterSubscriptionBody::class.java)
                val result = repository.subscribeToNewsLetter(request)
                withContext(Dispatchers.Main) {
                    newsLetterSubscribeContinuation(result, listener)
                }
            }
        } else {
            listener.onError(1)
        }
    }

    fun activateLoyalty(
        context: Context,
        customerId: String,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // The Result of activating loyalty goes to ActivateLoyaltyContinuation on Main, together
        // with this instance.
        if (networkStatus.isOnline) {
            launch {
                val result = repository.activateLoyalty()
                withContext(Dispatchers.Main) {
                    ActivateLoyaltyContinuation(result, callBackListener, this@CustomerRepositoryImpl).invoke()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    /**
     * Finds the stored address equal to the converted argument with indexOf, which uses Address
     * equality, and sets both primary flags on it. This changes the stored customer directly and
     * makes no network call; flags on other addresses are left as they are.
     */
    fun setPrimaryAddress2(context: Context, address: Address2) {
        repository.peekCustomer()?.let { customer ->
            customer.addresses?.let { addresses ->
                addresses[addresses.indexOf(toAddress(address))].apply {
                    isPrimaryBillingAddress = true
                    isPrimaryAddress = true
                }
            }
        }
    }

    fun addAddress(
        context: Context,
        address: Address2?,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // The customer check comes before the online check, so with no stored customer the result
        // is onError(36) even when offline.
        val customer = repository.peekCustomer()
        if (customer != null) {
            if (networkStatus.isOnline) {
                // Works on a clone, so the stored customer changes only through what
                // updateCustomerDetails and its continuation do. A null address still sends the
                // unchanged copy.
                customer.clone().apply {
                    if (address != null) {
                        addresses?.add(toAddress(address))
                    }
                    updateCustomerDetails(context, this, callBackListener, networkStatus)
                }
            } else {
                callBackListener.onError(1)
            }
        } else {
            callBackListener.onError(36)
        }
    }

    fun updateAddresses(
        context: Context,
        addressList: List<Address2>,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // Replaces the whole address list on a clone with the given list. The online check happens
        // inside updateCustomerDetails.
        if (repository.peekCustomer() != null) {
            repository.peekCustomer()!!.clone().apply {
                // An anonymous TypeToken subclass keeps the generic List<Address> type, which Gson
                // needs to build elements of the right class.
                val addressListType = object : TypeToken<List<Address>>() {}.type
                addresses = Gson().fromJson(Gson().toJson(addressList), addressListType)
                updateCustomerDetails(context, this, callBackListener, networkStatus)
            }
        } else {
            callBackListener.onError(36)
        }
    }

    fun authorizeKlarnaInstore(
        context: Context,
        networkStatus: ConnectivityChecker,
        customerId: String,
        payload: KlarnaInStoreSignupPayload,
        callBackListener: ResultCallback<Customer2?>
    ) {
        // The app payload is converted to KlarnaAuthorizationPayload on the IO thread, and
        // AuthorizeKlarnaContinuation handles the Result on Main.
        if (networkStatus.isOnline) {
            launch {
                val json = Gson().toJson(payload)
                val klarnaPayload = Gson().fromJson(json, KlarnaAuthorizationPayload::class.java)
                val result = repository.authorizeKlarnaInstore(klarnaPayload)
                withContext(Dispatchers.Main) {
                    AuthorizeKlarnaContinuation(result, callBackListener, this@CustomerRepositoryImpl).invoke()
                }
            }

        } else {
            callBackListener.onError(1)
        }
    }

    fun updateCustomerContact(
        context: Context,
        firstName: String?,
        lastName: String?,
        phone: String?,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        if (networkStatus.isOnline) {
            // Each of the three fields is replaced exactly as given, so a null argument sends that
            // field as null.
            repository.peekCustomer()!!.clone().apply {
                this.firstName = firstName
                this.lastName = lastName
                this.phone = phone
                updateCustomerDetails(context, this, callBackListener, networkStatus)
            }
        } else {
            callBackListener.onError(1)
        }
    }

    /**
     * The single sender used by addAddress, updateAddresses, updateCustomerContact, updateCustomer
     * and removeAddress. It checks connectivity again and hands the Result to
     * updateCustomerDetailsContinuation on Main.
     */
    private fun updateCustomerDetails(
        context: Context,
        customer: Customer,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        if (networkStatus.isOnline) {
            launch {
                val result = repository.updateCustomerDetails(customer)
                withContext(Dispatchers.Main) {
                    updateCustomerDetailsContinuation(this@CustomerRepositoryImpl, result, callBackListener)
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun createAccount(
        networkStatus: ConnectivityChecker,
        customer: Customer2,
        callBackListener: ResultCallback<Customer2?>
    ) {
        if (networkStatus.isOnline) {
            launch {
                // Conversion to the domain Customer happens inside the coroutine, on the IO
                // thread.
                val cleanCustomer = toCustomer(customer)

                val result = repository.createCustomer(cleanCustomer)
                withContext(Dispatchers.Main) {
                    CreateAccountContinuation(result, callBackListener, this@CustomerRepositoryImpl).invoke()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun updateCustomer(
        context: Context,
        customer: Customer2,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        if (networkStatus.isOnline) {
            // The app model is converted to the domain Customer in full. No stored customer is
            // needed here, unlike the clone-based edits.
            val updatedCustomer =
                Gson().fromJson(Gson().toJson(customer), Customer::class.java)
            updateCustomerDetails(context, updatedCustomer, callBackListener, networkStatus)
        } else {
            callBackListener.onError(1)
        }
    }

    /**
     * JSON round trip from Customer2 to the domain Customer; fields the two classes do not share
     * are dropped.
     */
    private fun toCustomer(customer: Customer2): Customer {
        val json = Gson().toJson(customer)
        return Gson().fromJson(json, Customer::class.java)
    }

    /**
     * JSON round trip from Address2 to the domain Address. The result is compared with indexOf by
     * setPrimaryAddress2 and removeAddress.
     */
    private fun toAddress(address: Address2): Address {
        val json = Gson().toJson(address)
        return Gson().fromJson(json, Address::class.java)
    }

    fun updatePaymentPreferences(
        context: Context?,
        customerId: String?,
        preferenceId: String?,
        value: String?,
        callBackListener: ResultCallback<CustomerPreferencesItem?>?,
        networkStatus: ConnectivityChecker
    ) {
        // Nothing happens offline. Online, the call returns early when value is null or equals the
        // saved card ID.
        if (networkStatus.isOnline) {
            launch {
                if (getSavedCardId() == value) return@launch
                if (value == null) return@launch
                // A null preferenceId is sent as an empty string. The customer details are then
                // loaded again from the repository.
                repository.createOrUpdateCustomerPreference(preferenceId.orEmpty(), value)
                repository.getCustomerDetails()
            }
        }
    }

    /**
     * Removes one address from a clone of the stored customer and keeps the primary flags on a
     * remaining address. Example: with A (primary only), B (billing only) and C, removing A sets
     * B's primary flag, leaving B and C. Removing an address that carries both flags passes both
     * to the first remaining address.
     */
    fun removeAddress(
        context: Context,
        address: Address2?,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        repository.peekCustomer()?.let { oldCustomer ->
            oldCustomer.clone().apply {
                // A null address serializes to the JSON text null and reads back as null, so
                // indexOf finds no match and the call ends with onError(36).
                val addressToRemove = Gson().fromJson(Gson().toJson(address), Address::class.java)
                val indexToRemove =
                    addresses?.indexOf(addressToRemove)
                // This return exits removeAddress itself, because apply and let are inline, so no
                // update is sent.
                if (indexToRemove == -1) {
                    callBackListener.onError(36)
                    return
                }
                // indexToRemove is null only when the address list is null; the update is then
                // sent without changes.
                val addressToRemoveObj =
                    if (indexToRemove != null) addresses?.get(indexToRemove) else null
                if (addressToRemoveObj != null) {
                    when {
                        // The lone-address case is checked first, so the flag hand-off, which
                        // needs another flagged address, is skipped.
                        addresses != null && addresses!!.size == 1 -> {
                            addresses?.removeAt(indexToRemove!!)
                        }

                        addressToRemoveObj.isPrimaryAddress && !addressToRemoveObj.isPrimaryBillingAddress -> {
                            // The removed address is not billing-flagged, so the search finds a
                            // different address to take over the primary flag.
                            findPrimaryBillingAddress(this)!!.isPrimaryAddress = true
                            addresses?.removeAt(indexToRemove!!)
                        }

                        addressToRemoveObj.isPrimaryBillingAddress && !addressToRemoveObj.isPrimaryAddress -> {
                            // The mirror case: the remaining primary address also becomes the
                            // billing address.
                            findPrimaryAddress(this)!!.isPrimaryBillingAddress = true
                            addresses?.removeAt(indexToRemove!!)
                        }

                        addressToRemoveObj.isPrimaryAddress && addressToRemoveObj.isPrimaryBillingAddress -> {
                            addresses?.removeAt(indexToRemove!!)
                            // The size check covers the case where the removed address was the
                            // last one.
                            if (addresses != null && addresses!!.size > 0) {
                                addresses?.get(0)?.isPrimaryAddress = true
                                addresses?.get(0)?.isPrimaryBillingAddress = true
                            }
                        }

                        else -> {
                            // An address with neither flag is removed without changing any other
                            // flags.
                            addresses?.removeAt(indexToRemove!!)
                        }
                    }
                }
                // Every path that gets here sends the edited clone, including ones that removed
                // nothing.
                updateCustomerDetails(context, this, callBackListener, networkStatus)
            }
        } ?: run {
            // Runs only when no customer is stored, since the block above either returns or yields
            // the non-null clone.
            callBackListener.onError(36)
        }
    }

    fun deleteStoredCard(
        context: Context,
        customerId: String,
        storedCardId: String,
        callBackListener: ResultCallback<CardList?>,
        networkStatus: ConnectivityChecker
    ) {
        if (networkStatus.isOnline) {
            launch {
                // Deletes the card by ID on IO. DeleteStoredCardsContinuation receives this
                // instance as well as the listener.
                val result = repository.deleteStoredCard(storedCardId)
                withContext(Dispatchers.Main) {
                    DeleteStoredCardsContinuation(result, this@CustomerRepositoryImpl, callBackListener).invoke()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun loginAndGetUserDetails(
        networkStatus: ConnectivityChecker,
        context: Context,
        userName: String,
        password: String,
        callBackListener: ResultCallback<Customer2?>
    ) {
        // The session is cleared before the connectivity check, so an offline attempt still signs
        // the current customer out.
        clearSession()
        if (networkStatus.isOnline) {
            launch {
                // The current time in milliseconds goes with the credentials to the repository's
                // login.
                val result = repository.doLogin(userName, password, System.currentTimeMillis())
                withContext(Dispatchers.Main) {
                    LoginContinuation(result, callBackListener, this@CustomerRepositoryImpl).invoke()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun refreshAccessToken(
        context: Context,
        networkStatus: ConnectivityChecker,
        refreshToken: String,
        callBackListener: ResultCallback<String?>
    ) {
        // The session is cleared before the refresh call, and FetchRefreshedAccessToken then reads
        // the new token from the repository's stored session.
        clearSession()

        if (networkStatus.isOnline) {
            launch {
                val result = repository.doLoginWithRefreshToken(System.currentTimeMillis())
                withContext(Dispatchers.Main) {
                    FetchRefreshedAccessToken(result, this@CustomerRepositoryImpl, callBackListener).run()
                }
            }
        } else {
            callBackListener.onError(1)
        }
    }

    fun createCustomerAccount(
        networkStatus: ConnectivityChecker,
        context: Context,
        customer: Customer2,
        callBackListener: ResultCallback<Customer2?>
    ) {
        // Delegates directly; the context is not used.
        createAccount(networkStatus, customer, callBackListener)
    }

    fun createCustomer(
        networkStatus: ConnectivityChecker,
        context: Context,
        customer: Customer2,
        callBackListener: ResultCallback<Customer2?>
    ) = createAccount(networkStatus, customer, callBackListener)

    /**
     * Resets only the domain repository; the singleton and the card cache are left as they are.
     */
    fun logout2(context: Context) {
        repository.logoutAndReset()
    }

    fun getAccessToken(): String {
        return repository.accessToken
    }

    fun fetchAccessToken(
        networkStatus: ConnectivityChecker,
        context: Context,
        callBackListener: ResultCallback<String?>
    ) {
        // Unlike the other network methods, this launches without checking connectivity. Failures
        // reach the callback through ErrorCodeMapper.
        launch {
            val result = repository.doLoginWithRefreshToken(System.currentTimeMillis())
            withContext(Dispatchers.Main) {
                FetchAccessTokenTask(result, this@CustomerRepositoryImpl, callBackListener).run()
            }
        }
    }

    /**
     * Read directly from the repository's stored session; no conversion is applied.
     */
    fun getAccessTokenExpiryTime(): Long {
        return repository.accessTokenExpiryTime
    }

    fun getCustomerId(context: Context): String {
        return repository.customerId
    }

    /** The order screens' session key: the customer's id, which their calls carry. */
    fun getSessionKey(context: Context?): String {
        // Returns the same value as getCustomerId.
        return repository.customerId
    }

    fun getPreferenceIdForPayment(): String {
        return repository.customerPreferenceIdForTypePayment
    }

    fun getRefreshToken(context: Context): String {
        // The repository property is read under its spelling as it stands.
        return repository.refershToken
    }

    fun getSavedCardId(): String {
        return repository.savedCardIdFromCustomerPreference
    }

    fun isAccessTokenValid(): Boolean {
        return repository.isAccessTokenValid
    }

    fun isLoggedIn(context: Context): Boolean {
        return repository.isLoggedIn
    }

    /** True when a payment started in an earlier visit is stored and has not been confirmed. */
    fun hasPendingOrder(context: Context): Boolean =
        app.checkout.PaymentPersistRepository.getInstance(app.checkout.PaymentPersistStore.getInstance()).getPaymentId(context) != null

    fun isRefreshTokenValid(context: Context): Boolean {
        return repository.isRefreshTokenValid
    }

    /**
     * Whether the customer's cart adds wait in a queue. Neither the shop's replies nor the app's
     * settings start one, so they never do.
     */
    fun isQueueEnabled(context: Context): Boolean = false

    /**
     * A null argument is ignored, so it cannot be used to clear the stored customer.
     */
    fun setCustomer(customer: Customer2?) {
        customer?.let {
            repository.setCustomer(toCustomer(it))
        }
    }

    /**
     * Converts the stored addresses through JSON with a List<Address2> type token. When there is
     * no customer or no list, it returns an empty mutable list.
     */
    fun getAddresses(): List<Address2> {
        return repository.peekCustomer()?.let { customer ->
            customer.addresses?.let { list ->
                val addressListType = object : TypeToken<List<Address2>>() {}.type
                Gson().fromJson<List<Address2>>(Gson().toJson(list), addressListType)
            } ?: emptyList<Address2>().toMutableList()
        } ?: emptyList<Address2>().toMutableList()
    }

    /**
     * Same flow as getPrimaryAddress, using the billing flag.
     */
    fun getBillingAddress(): Address2? {
        return repository.peekCustomer()?.let { customer ->
            findPrimaryBillingAddress(customer)?.let {
                toAddressDto(it.cloneAddress())
            }
        }
    }

    fun changePrimaryAddress(
        context: Context,
        requestedAddress: Address2,
        callBackListener: ResultCallback<Customer2?>,
        networkStatus: ConnectivityChecker
    ) {
        // Unlike its neighbours, this runs without a connectivity check. The address is converted
        // on IO, and ChangePrimaryAddressContinuation handles the Result on Main.
        launch {
            val json = Gson().toJson(requestedAddress)
            val address = Gson().fromJson(json, Address::class.java)

            val result = repository.setAddressAsPrimaryAddress(address)
            withContext(Dispatchers.Main) {
                ChangePrimaryAddressContinuation(result, callBackListener, this@CustomerRepositoryImpl).invoke()
            }
        }
    }

    /**
     * On success it reports the access token now held by the repository's session. The Result only
     * signals whether the login with refresh token worked.
     */
    class FetchAccessTokenTask(private val result: Result<Customer>,
                               private val repository: CustomerRepositoryImpl,
                               private val callback: ResultCallback<String?>) {
        /**
         * fetchAccessToken calls this from Main, so both branches report on the main thread.
         */
        suspend fun run() {
            when (result) {
                is Result.Success -> {
                    // The token is read from the repository's stored session, not from the result
                    val accessToken = repository.session.accessToken
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(accessToken)
                    }
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
            }

        }
    }

    /**
     * Same handling as FetchAccessTokenTask, used by refreshAccessToken.
     */
    class FetchRefreshedAccessToken(private val result: Result<Customer>,
                                    private val repository: CustomerRepositoryImpl,
                                    private val callback: ResultCallback<String?>) {

        suspend fun run() {
            when (result) {
                is Result.Success -> {
                    val accessToken = repository.session.accessToken
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(accessToken)
                    }
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
            }
        }

    }

    /**
     * Subclassing TypeToken records the full ArrayList<Address2> type for Gson.
     */
    class AddressListTypeToken : TypeToken<ArrayList<Address2>>() {}

    /**
     * A successful Result with null data reaches onSuccess as null, through toCustomerDto.
     */
    class CustomerDetailsCallback(private val result: Result<Customer?>,
                                  private val callback: ResultCallback<Customer2?>,
                                  private val repository: CustomerRepositoryImpl) {
        fun run() {
            when (result) {
                is Result.Success -> callback.onSuccess(repository.toCustomerDto(result.data))
                is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
            }
        }
    }

    /**
     * Same mapping as CustomerDetailsCallback, for the guest fetch.
     */
    class GuestCustomerDetailsCallback(private val result: Result<Customer?>,
                                       private val callback: ResultCallback<Customer2?>,
                                       private val repository: CustomerRepositoryImpl) {
        fun run() {
            when (result) {
                is Result.Success -> {
                    val mCustomer2: Customer2? = repository.toCustomerDto(result.data)
                    callback.onSuccess(mCustomer2)
                }
                is Result.Error -> {
                    callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                }
            }
        }
    }

    /**
     * On success, the conversion to the app model and the callback both run inside
     * withContext(Main), through the instrumented Gson wrappers.
     */
    class FetchKlarnaInstoreToken(private val result: Result<KlarnaInstoreToken>,
                                  private val callback: ResultCallback<KlarnaInStoreToken?>) {
        suspend fun run() {
            when (result) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    // Convert the domain entity to the SDK model through a JSON round trip
                    val json = GsonInstrumentation.toJson(Gson(), result.data)
                    val mKlarnaInStoreToken = GsonInstrumentation.fromJson(Gson(), json, KlarnaInStoreToken::class.java)
                    callback.onSuccess(mKlarnaInStoreToken)
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
            }
        }
    }

    /**
     * On success the converted card list is cached before the caller is told. On error the cache
     * is cleared after reporting, so getPaymentCard then falls back to the repository's stored
     * cards.
     */
    private class PaymentDetailsCallback(private val result: Result<PaymentCards>,
                                         private val callback: ResultCallback<CardList?>,
                                         private val repository: CustomerRepositoryImpl) {
        fun run() {
            when (result) {
                is Result.Success -> {
                    // Convert the domain entity to the SDK model through a JSON round trip
                    val cardObject = GsonInstrumentation.fromJson(Gson(),
                            GsonInstrumentation.toJson(Gson(), result.data),
                            CardList::class.java)
                    repository.setPaymentCard(cardObject)
                    callback.onSuccess(cardObject)
                }
                is Result.Error -> {
                    callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
                    repository.setPaymentCard(null)
                }
            }
        }
    }

    /**
     * Converts the returned customer twice. One copy is stored through setCustomer, which converts
     * it back to the domain model, and a separate copy goes to the caller.
     */
    private class FetchNikeConnect(private val result: Result<Customer>,
                                   private val callback: ResultCallback<Customer2?>,
                                   private val repository: CustomerRepositoryImpl) {

        suspend fun run() {
            when (result) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    repository.setCustomer(repository.toCustomerDto(result.data))
                    callback.onSuccess(repository.toCustomerDto(result.data))
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
            }
        }
    }
}
