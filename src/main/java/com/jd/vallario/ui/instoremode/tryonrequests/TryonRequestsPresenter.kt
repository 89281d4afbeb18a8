/*
 * Drives the try-on requests view with two flows. Polling: submitTryonRequest replaces any running
 * timer with a new one that calls loadTryonRequests at once and then every 10 seconds on the
 * timer's thread. A list goes to showTryonRequests and showRequestCount, and an error shows the
 * empty state. Barcode lookup: loadRequests looks up the barcode, opens a product by PLU, and
 * falls back to a product fetch by barcode. refreshTask and refreshTimer are the shared polling
 * state, and refreshRequests must be called to stop it.
 */
package com.jd.vallario.ui.instoremode.tryonrequests

import barcode.BarcodeApiClient
import app.faq.callback.ResultCallback
import app.catalog.ProductRepository2
import app.commerce.RequestContext
import product.Product2
import app.product.ProductCode
import tryon.TryonRequestRepository
import tryon.TryonRequest
import tryon.TryonResponse
import java.util.Timer
import java.util.TimerTask

class TryonRequestsPresenter(
    val view: `TryonRequestsContract$View`,
    private val tryonRequestRepository: TryonRequestRepository,
    private val storeBarcodeRepository: BarcodeApiClient,
    private val productRepository: ProductRepository2
) : `TryonRequestsContract$Presenter` {

    /**
     * Held per presenter; refreshRequests cancels this presenter's task and its timer.
     */
    private var refreshTask: TimerTask? = null
    private var refreshTimer: Timer? = null

    init {
        // Construction alone links the presenter to its view; callers need not call setPresenter
        // themselves.
        view.setPresenter(this)
    }

    override fun loadRequests(barcode: String, networkStatus: RequestContext) {
        // Every path below ends with setLoading(false): a found plu, both outcomes of
        // fetchBarcodeDetails, a missing code, or onError.
        view.setLoading(true)
        storeBarcodeRepository.lookup(barcode, networkStatus, object : ResultCallback<ProductCode?> {
            override fun onSuccess(code: ProductCode?) {
                // A code with plu "123" opens product "123" straight away. A code with a null plu
                // but a barcode triggers a second lookup through productRepository.
                val plu = code?.getPlu()
                if (plu != null) {
                    view.setLoading(false)
                    view.showMessage(plu)
                } else {
                    val productBarcode = code?.getBarcode()
                    if (productBarcode != null) {
                        fetchBarcodeDetails(productBarcode, networkStatus)
                    } else {
                        view.setLoading(false)
                        view.showErrorCode(26)
                    }
                }
            }

            override fun onError(errorCode: Int) {
                view.setLoading(false)
                view.showErrorCode(errorCode)
            }
        })
    }

    override fun submitTryonRequest(sessionId: String?, userToken: String?, networkStatus: RequestContext) {
        // Cancelling first keeps at most one timer running per presenter, even if onResume
        // repeats.
        refreshRequests()
        refreshTask = object : TimerTask() {
            override fun run() {
                loadTryonRequests(sessionId, userToken, networkStatus)
            }
        }
        refreshTimer = Timer()
        // Delay 0 fetches at once, then every REFRESH_INTERVAL_MS. With fixed-rate scheduling,
        // runs that fall behind are run in quick succession to catch up.
        refreshTimer!!.scheduleAtFixedRate(refreshTask, 0, REFRESH_INTERVAL_MS)
    }

    fun loadTryonRequests(sessionId: String?, userToken: String?, networkStatus: RequestContext) {
        tryonRequestRepository.fetchTryonRequests(
            sessionId,
            userToken,
            networkStatus,
            false,
            object : ResultCallback<TryonResponse?> {
                override fun onSuccess(response: TryonResponse?) {
                    if (response != null) {
                        val requests = response.getRequests()
                        // A null response or a null list delivers nothing, so the view keeps its
                        // previous list.
                        if (requests != null) {
                            deliverRequests(requests)
                        }
                    }
                }

                override fun onError(errorCode: Int) {
                    // Any fetch error clears the shown list and sets the header count to 0.
                    refreshView()
                }
            })
    }

    private fun refreshView() {
        view.showEmptyState()
    }

    // region private helpers

    private fun fetchBarcodeDetails(barcode: String, networkStatus: RequestContext) {
        productRepository.fetchProduct(networkStatus, barcode, object : ResultCallback<Product2> {
            override fun onSuccess(barcode: Product2) {
                view.setLoading(false)
                val code = barcode.getPlu()
                // An empty plu counts as missing and gives error 26.
                if (code != null && code.length > 0) {
                    view.showMessage(code)
                } else {
                    view.showErrorCode(26)
                }
            }

            override fun onError(errorCode: Int) {
                view.setLoading(false)
                // Any error from the product fetch is reported as 26, not as the errorCode
                // received.
                view.showErrorCode(26)
            }
        })
    }

    private fun deliverRequests(responseList: List<TryonRequest>) {
        view.showTryonRequests(responseList)
        // The header count is the list size; for example, 4 requests give "(4)".
        view.showRequestCount(responseList.size)
    }

    override fun refreshRequests() {
        // When nothing is scheduled, both fields are already null and this call only resets them.
        // Timer.cancel lets a run already in progress finish.
        if (refreshTask != null) {
            refreshTask!!.cancel()
        }
        refreshTask = null
        refreshTimer?.cancel()
        refreshTimer = null
    }

    // endregion
    companion object {

        private const val REFRESH_INTERVAL_MS = 10000L // 10 seconds
    }
}
