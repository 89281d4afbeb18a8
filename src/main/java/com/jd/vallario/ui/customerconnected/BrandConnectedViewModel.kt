/*
 * Runs a screen that links the signed-in customer's account to an external brand account and
 * unlinks it, exposing state through LiveData and data-binding ObservableFields. Click handlers
 * only post events; the observing view then calls handleAuthorization with a returned code, or
 * checkCartProducts, which clears cart items before handleDisconnect runs. The connect,
 * disconnect, reload and cart-removal paths share one shape: check RequestContext.isOnline, raise
 * loading, call a repository with a ResultCallback, then clear loading in the callback. The
 * connect and disconnect successes, and reloads triggered by a connect error, end in
 * refreshConnectionState, which recomputes the visibility flags. updateConnectedState separately
 * posts a ConnectedState for the view to render.
 */
package com.jd.vallario.ui.customerconnected

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.faq.callback.ResultCallback
import app.model2.AuthRequest
import app.model2.Customer2
import app.order.Cart2
import app.order.CartItem
import com.size.R
import customer.CustomerRepositoryImpl
import app.commerce.RequestContext
import cart.CartManager
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch

/**
 * Both repositories come from BrandViewModelFactory.
 */
class BrandConnectedViewModel(
    private val customerRepository: CustomerRepositoryImpl,
    private val cartRepository: CartManager
) : ViewModel() {

    /**
     * Each click posts true again, and LiveData still notifies observers when the value repeats,
     * so every click reaches the observer.
     */
    private val disconnectClick = MutableLiveData<Boolean>()
    private val connectClick = MutableLiveData<Boolean>()
    /**
     * Set to true once the cart update succeeds, just before the disconnect call starts.
     */
    private val productsRemoved = MutableLiveData<Boolean>()
    /**
     * Posted only by updateConnectedState, which can return without posting anything.
     */
    private val connectedState = MutableLiveData<BrandConnectedFragment.ConnectedState>()
    /**
     * Raised before each remote call and lowered in both callbacks, or at once when no cached
     * customer exists and no call is made.
     */
    private val loading = ObservableField<Boolean>()
    /**
     * Written only by refreshConnectionState: true when there is no customer id, false in every
     * other branch that sets it.
     */
    private val notConnectedVisible = ObservableField<Boolean>()
    /**
     * True only when the customer's connection details report connected; false when the details
     * are missing or report not connected.
     */
    private val connectedVisible = ObservableField<Boolean>()
    private val message = MutableLiveData<String>()
    private val badgeCount = ObservableField(0)

    /**
     * Sends the list to updateCartProducts. On success it flags productsRemoved and chains into
     * handleDisconnect, so the disconnect starts only after the cart update succeeds; on error
     * only loading is cleared and no disconnect happens.
     */
    private fun removeConnectedProductsFromCart(context: Context, products: List<CartItem>) {
        if (RequestContext(context).isOnline){
            viewModelScope.launch {
                loading.set(true)
                cartRepository.updateCartProducts(
                    context,
                    RequestContext(context),
                    object : ResultCallback<Cart2> {
                        override fun onSuccess(response: Cart2) {
                            loading.set(false)
                            productsRemoved.postValue(true)
                            handleDisconnect(context, RequestContext(context))
                        }

                        override fun onError(errorCode: Int) {
                            loading.set(false)
                        }
                    },
                    products
                )
            }
        }else{
            // When offline nothing is sent and only the connectivity message is shown; the other
            // online checks behave the same way.
            message.value = context.getString(R.string.check_internet)
        }
    }

    /**
     * Builds an AuthRequest from the code and the same fixed callback string that
     * updateConnectedState hands to the view, then calls the repository's connect method with the
     * cached customer's id.
     */
    fun handleAuthorization(code: String, requireContext: Context, appNetworkStatus: RequestContext) {
        if (appNetworkStatus.isOnline) {
            viewModelScope.launch {

                loading.set(true)

                val authRequest = AuthRequest(code, "exampleapp://auth")
                val customer = customerRepository.getCustomerDto()
                // With no cached customer no call is made, so loading must be cleared here because
                // no callback will clear it.
                if (customer == null) loading.set(false)
                customer?.let { customer1 ->

                    val id = customer1.getID()

                    customerRepository.nikeConnect(
                        requireContext,
                        authRequest,
                        id,
                        object : ResultCallback<Customer2?> {
                            override fun onSuccess(response: Customer2?) {
                                // A response without connection details only clears loading. With
                                // details, the success message needs isConnected to be true, but
                                // the refresh and analytics calls run either way.
                                response?.nikeConnectDetails?.let {
                                    if(it.isConnected()){
                                        message.value = requireContext.getString(R.string.nike_connect_success)
                                    }
                                    refreshConnectionState(requireContext)
                                    AnalyticsTracker.getInstance().trackNikeConnect(requireContext)
                                    AnalyticsTracker.getInstance().trackConnectSuccess()
                                    AnalyticsTracker.getInstance().setNikeConnected(true)
                                }

                                loading.set(false)
                            }

                            override fun onError(errorCode: Int) {
                                loading.set(false)
                                // Only error code 110 leads to reloadCustomerData, which re-reads
                                // the customer and reports its connection state; any other error
                                // just clears loading.
                                if(errorCode == 110){
                                    reloadCustomerData(requireContext, appNetworkStatus)
                                }
                            }

                        },
                        appNetworkStatus
                    )
                }
            }
        } else {
            message.value = requireContext.getString(R.string.check_internet)
        }
    }

    /**
     * Bound as click handlers; they only post an event and leave the work to the observer.
     */
    fun onConnectClick(view: View) {
        connectClick.postValue(true)
    }

    fun onDisconnectClick(view: View) {
        disconnectClick.postValue(true)
    }

    /**
     * These getters return the mutable holders themselves, so callers can set values as well as
     * observe them.
     */
    fun getCartRepository(): CartManager {
        return cartRepository
    }

    fun getCustomerRepository(): CustomerRepositoryImpl {
        return customerRepository
    }

    fun getConnectClick(): MutableLiveData<Boolean> {
        return connectClick
    }

    fun getDisconnectClick(): MutableLiveData<Boolean> {
        return disconnectClick
    }

    fun getLoading(): ObservableField<Boolean> {
        return loading
    }

    fun getMessage(): MutableLiveData<String> {
        return message
    }

    fun getConnectedState(): MutableLiveData<BrandConnectedFragment.ConnectedState> {
        return connectedState
    }

    /**
     * No customer id posts NotLoggedIn. With an id, a logged-in customer whose cached details
     * report not connected gets LoggedInNotConnected, carrying the authorization URL and the
     * callback string. Otherwise Connected is posted only when cached details report connected.
     * For example, an id with no cached customer posts nothing.
     */
    fun updateConnectedState(context: Context) {
        if (customerRepository.getCustomerId(context).isNullOrEmpty()) {
            connectedState.postValue(BrandConnectedFragment.ConnectedState.NotLoggedIn())
        } else {
            if (customerRepository.isLoggedIn(context) && customerRepository.getCustomerDto() != null) {
                if(customerRepository.getCustomerDto()?.nikeConnectDetails != null){
                    if(customerRepository.getCustomerDto()?.nikeConnectDetails?.isConnected() != true){
                        connectedState.postValue(BrandConnectedFragment.ConnectedState.LoggedInNotConnected(
                            customerRepository.getCustomerDto()!!.nikeConnectDetails!!.getAuthorizationUrl(),
                            "exampleapp://auth"
                        ))
                        return
                    }
                }
            }
            // Reached when the customer is not logged in, has no cached record or details, or is
            // connected; only the connected case posts a state.
            if(customerRepository.getCustomerDto()?.nikeConnectDetails != null){
                if(customerRepository.getCustomerDto()?.nikeConnectDetails?.isConnected() == true){
                    connectedState.postValue(BrandConnectedFragment.ConnectedState.Connected())
                }
            }
        }
    }

    fun getProductsRemoved(): MutableLiveData<Boolean> {
        return productsRemoved
    }

    /**
     * Mirrors handleAuthorization but calls the disconnect method. The success message needs the
     * returned details to report not connected, and analytics mark the account as not connected
     * whenever details come back.
     */
    fun handleDisconnect(requireContext: Context, appNetworkStatus: RequestContext) {
        if (appNetworkStatus.isOnline) {
            viewModelScope.launch {
                loading.set(true)

                val customer = customerRepository.getCustomerDto()
                if (customer == null) loading.set(false)
                customer?.let { customer1 ->
                    val id = customer1.getID()

                    customerRepository.nikeDisconnect(
                        requireContext,
                        id,
                        object : ResultCallback<Customer2?> {
                            override fun onSuccess(response: Customer2?) {

                                response?.nikeConnectDetails?.let {
                                    if(it.isConnected() == false){
                                        message.value = requireContext.getString(R.string.nike_disconnect_success)
                                    }
                                    refreshConnectionState(requireContext)
                                    AnalyticsTracker.getInstance().trackNikeDisconnect()
                                    AnalyticsTracker.getInstance().setNikeConnected(false)
                                }

                                loading.set(false)
                            }

                            override fun onError(errorCode: Int) {
                                loading.set(false)
                            }

                        },
                        appNetworkStatus
                    )
                }
            }
        } else {
            message.value = requireContext.getString(R.string.check_internet)
        }
    }

    /**
     * Keeps the items whose isNikeConnectedProduct is false and sends that filtered list to the
     * cart update.
     */
    fun checkCartProducts(
        products: List<CartItem>,
        context: Context,
    ) {
        val list = mutableListOf<CartItem>()
        for (product in products) {
            if (!product.isNikeConnectedProduct()) {
                list.add(product)
            }
        }
        // The emptiness test is on the input, not the filtered list: an empty cart skips the cart
        // update and goes straight to disconnect.
        if (products.isEmpty()) {
            handleDisconnect(context, RequestContext(context))
        } else {
            removeConnectedProductsFromCart(context, list)
        }
    }

    /**
     * Re-fetches the customer by the cached id and reports the outcome. Returned details that say
     * connected give the connect message; anything else, including a null response or null
     * details, gives the disconnect message.
     */
    fun reloadCustomerData(requireContext: Context, appNetworkStatus: RequestContext) {
        if (appNetworkStatus.isOnline) {
            viewModelScope.launch {
                loading.set(true)

                val customer = customerRepository.getCustomerDto()
                if (customer == null) loading.set(false)
                customer?.let { customer1 ->
                    val id = customer1.getID()

                    customerRepository.getCustomer(
                        requireContext,
                        id,
                        object : ResultCallback<Customer2?> {
                            override fun onSuccess(response: Customer2?) {
                                loading.set(false)

                                if (response?.nikeConnectDetails != null && response.nikeConnectDetails!!.isConnected()) {
                                    message.value = requireContext.getString(R.string.nike_connect_success)
                                } else {
                                    message.value = requireContext.getString(R.string.nike_disconnect_success)
                                }

                                refreshConnectionState(requireContext)
                            }

                            override fun onError(errorCode: Int) {
                                loading.set(false)
                            }

                        },
                        appNetworkStatus
                    )
                }
            }
        } else {
            message.value = requireContext.getString(R.string.check_internet)
        }
    }

    /**
     * Recomputes the two visibility flags from the cached customer, with no connectivity check of
     * its own; it reaches the network only when the cached details are missing.
     */
    fun refreshConnectionState(requireContext: Context) {
        if (customerRepository.getCustomerId(requireContext).isNullOrEmpty()) {
            notConnectedVisible.set(true)
        } else {
            // A customer id without a logged-in session leaves both flags as they were.
            if (customerRepository.isLoggedIn(requireContext)) {
                val customer = customerRepository.getCustomerDto()
                if (customer != null && customer.nikeConnectDetails != null) {
                    if (customer.nikeConnectDetails!!.isConnected() != true) {
                        notConnectedVisible.set(false)
                        connectedVisible.set(false)
                    } else {
                        notConnectedVisible.set(false)
                        connectedVisible.set(true)
                    }
                } else {
                    // With no cached customer or details, it fetches the customer by id and
                    // decides from the response; loading is raised here and cleared in both
                    // callbacks.
                    loading.set(true)

                    customerRepository.fetchCustomerDetails(
                        requireContext,
                        customerRepository.getCustomerId(requireContext),
                        object : ResultCallback<Customer2?> {
                            override fun onSuccess(customer: Customer2?) {
                                loading.set(false)

                                if (customer != null) {
                                    // Missing details count the same as not connected and give
                                    // (notConnected false, connected false); only connected
                                    // details give (false, true).
                                    if (customer.nikeConnectDetails != null && customer.nikeConnectDetails!!.isConnected() != true ||
                                        customer.nikeConnectDetails == null
                                    ) {
                                        notConnectedVisible.set(false)
                                        connectedVisible.set(false)
                                    } else {
                                        notConnectedVisible.set(false)
                                        connectedVisible.set(true)
                                    }
                                } else {
                                    // A null response or an error hides the not-connected content
                                    // but leaves connectedVisible as it was.
                                    notConnectedVisible.set(false)
                                }
                            }

                            override fun onError(errorCode: Int) {
                                loading.set(false)
                                notConnectedVisible.set(false)
                            }

                        },
                        RequestContext(requireContext)
                    )
                }
            }
        }
    }

    fun getNotConnectedVisible(): ObservableField<Boolean> {
        return notConnectedVisible
    }

    fun getConnectedVisible(): ObservableField<Boolean> {
        return connectedVisible
    }
}
