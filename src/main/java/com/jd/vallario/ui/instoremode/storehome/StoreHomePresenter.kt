/*
 * Drives the in-store home screen: each public method starts one repository request, and its
 * callback pushes the result into the view, usually after turning off the progress indicator. A
 * successful store load keeps the returned Store in the presenter, so getStoreName returns null
 * until loadStoreData succeeds. The same load also records the store code in
 * InstoreSessionManager. A barcode lookup can chain into a product fetch when no PLU comes back.
 * The presenter registers itself with the view when it is constructed.
 */
package com.jd.vallario.ui.instoremode.storehome

import android.content.Context
import app.catalog.ProductRepository2
import app.faq.callback.ResultCallback
import app.product.ProductCode
import app.unit.StoreLocator
import app.util.InstoreSessionManager
import customer.CustomerRepositoryImpl
import app.commerce.RequestContext
import orders.OrdersResponse
import barcode.BarcodeApiClient
import trackingapi.OrderTrackingApi
import tryon.TryonRequestRepository
import product.Product2
import store.Store
import tryon.TryonResponse
import java.util.Calendar

class StoreHomePresenter(
    private val view: `StoreHomeContract$View`,
    private val storesRepository: StoreLocator,
    private val ordersRepository: OrderTrackingApi,
    private val customerRepository: CustomerRepositoryImpl,
    private val storeBarcodeRepository: BarcodeApiClient,
    private val productRepository: ProductRepository2,
    private val tryonRequestRepository: TryonRequestRepository
): `StoreHomeContract$Presenter` {

    /**
     * Set only by a successful loadStoreData. It stays null before that, and a later load that
     * returns a null store or fails leaves the earlier value in place.
     */
    private var storeDetails: Store? = null

    init {
        // Hands this presenter to the view during construction, before any request can be made.
        view.setPresenter(this)
    }

    override fun getStoreName(): String? {
        return storeDetails?.name
    }

    override fun hasLocationPermission(context: Context): Boolean {
        // Answers from the customer repository's login check for this context.
        return customerRepository.isLoggedIn(context)
    }

    override fun getStoredLocation(context: Context?): String {
        // A null context yields an empty string instead of the customer id.
        return if (context != null) {
            customerRepository.getCustomerId(context)!!
        } else {
            ""
        }
    }

    /**
     * Second step of requestStoreDetails, reached only when the barcode lookup returned a barcode
     * but no PLU. Whatever the outcome, it turns off the progress indicator that
     * requestStoreDetails turned on.
     */
    private fun fetchBarcode(barcode: String, networkStatus: RequestContext) {
        productRepository.fetchProduct(networkStatus, barcode,
            object : ResultCallback<Product2> {
                override fun onSuccess(response: Product2) {
                    view.showProgress(false)
                    val title = response.title
                    // A null or empty title counts as a failure and shows error code 26, the same
                    // code that onError shows.
                    if (title != null && title.isNotEmpty()) {
                        view.showTitle(title)
                    } else {
                        view.showErrorCode(26)
                    }
                }

                override fun onError(code: Int) {
                    view.showProgress(false)
                    view.showErrorCode(26)
                }
            })
    }

    override fun setSelectedStore(context: Context, storeId: String?, networkStatus: RequestContext, customerId: String?, isAuthenticated: Boolean) {
        // Nothing is fetched unless the user is authenticated and both ids are present, and in
        // that case the view gets no signal.
        if (isAuthenticated && customerId != null && storeId != null) {
            ordersRepository.fetchOrders(networkStatus, customerId, storeId,
                    object : ResultCallback<OrdersResponse> {
                        override fun onSuccess(orders: OrdersResponse?) {
                            // Example: two orders show a badge of 2, and exactly one order shows a
                            // toast with its clientId. A null or empty result, or an error, leaves
                            // the view untouched.
                            if (orders != null && orders.orders.isNotEmpty()) {
                                if (orders.orders.size > 1) {
                                    view.showBadgeCount(orders.orders.size)
                                } else {
                                    view.showToast(orders.orders[0].clientId)
                                }
                            }
                        }

                        override fun onError(code: Int) {
                        }
                    }, context)
        }
    }

    override fun loadStoreData(storeId: String?, context: Context, networkStatus: RequestContext) {
        view.showProgress(true)
        storesRepository.loadStoreDetails(context, networkStatus, storeId, false, null,
            object : ResultCallback<Store> {
                override fun onSuccess(store: Store?) {
                    view.showProgress(false)
                    if (store != null) {
                        setStoreDetails(store)
                        view.showMessage(store.name)
                        view.showStoreInfo(store)
                        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and that
                        // number is what the view receives as the item count.
                        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                        view.showItemCount(day)
                        view.showStore(store)
                        view.showAddress(store.phone)
                        view.showStoreDetails(store.latitude, store.longitude)
                        view.showStoreName(store.name)
                        // Saves the store code in InstoreSessionManager, which
                        // TryonRequestIndicator asks for a store id before it loads requests.
                        InstoreSessionManager.saveStoreId(store.storeCode)
                    } else {
                        // A null store clears the search just as an error does, and it keeps any
                        // earlier storeDetails.
                        view.clearSearch()
                    }
                }

                override fun onError(code: Int) {
                    view.showProgress(false)
                    view.clearSearch()
                }
            })
    }

    private fun setStoreDetails(storeDetails: Store) {
        this.storeDetails = storeDetails
    }

    override fun requestStoreDetails(
        barcode: String,
        networkStatus: RequestContext
    ) {
        view.showProgress(true)
        storeBarcodeRepository.lookupBarcode(barcode, networkStatus,object : ResultCallback<ProductCode> {
            override fun onSuccess(response: ProductCode?) {
                // Example: a response with plu "123" shows "123" as the title at once. A response
                // with only a barcode goes on to fetchBarcode, and the progress indicator stays on
                // until the product arrives.
                val plu = response?.plu
                if (plu != null) {
                    view.showProgress(false)
                    view.showTitle(plu)
                } else {
                    // Without a PLU, the product is looked up by its barcode
                    val productBarcode = response?.barcode
                    if (productBarcode != null) {
                        fetchBarcode(productBarcode, networkStatus)
                    } else {
                        view.showProgress(false)
                        view.showErrorCode(26)
                    }
                }
            }

            override fun onError(code: Int) {
                view.showProgress(false)
                // A lookup error passes the repository's own code to the view, whereas the
                // missing-data paths use 26.
                view.showErrorCode(code)
            }
        })
    }

    override fun submitTryonRequest(
        storeId: String,
        userId: String,
        networkStatus: RequestContext
    ) {
        // Passes false as the fourth argument, where TryonRequestIndicatorPresenter passes true to
        // the same call. A null response or an error changes nothing on screen.
        tryonRequestRepository.fetchTryonRequests(storeId, userId, networkStatus, false,
                object : ResultCallback<TryonResponse> {
                    override fun onSuccess(response: TryonResponse?) {
                        if (response != null) {
                            if (response.tryonRequests.isEmpty()) {
                                view.showEmptyState()
                            } else {
                                view.showTryonRequests(response.tryonRequests)
                            }
                        }
                    }

                    override fun onError(code: Int) {
                    }
                })
    }
}
