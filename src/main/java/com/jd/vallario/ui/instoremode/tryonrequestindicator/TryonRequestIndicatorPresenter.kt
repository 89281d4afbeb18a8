/*
 * Fetches the try-on requests for one store and user and reduces the result to the indicator view.
 * A non-empty list shows its size, while an empty list or an error hides the view. The presenter
 * registers itself with the view when created, so the view's loadRequests can call submitRequest.
 */
package com.jd.vallario.ui.instoremode.tryonrequestindicator

import app.faq.callback.ResultCallback
import app.commerce.RequestContext
import tryon.TryonRequestRepository
import tryon.TryonResponse

class TryonRequestIndicatorPresenter(
    private val view: `TryonRequestIndicatorContract$View`,
    private val tryonRequestRepository: TryonRequestRepository
) : `TryonRequestIndicatorContract$Presenter` {
    init {
        view.setPresenter(this)
    }

    override fun submitRequest(
        storeId: String,
        userId: String,
        networkStatus: RequestContext,
    ) {
        // Passes true as the fourth argument, unlike StoreHomePresenter's false. A null response
        // leaves the view unchanged, though an error hides it.
        tryonRequestRepository.fetchTryonRequests(storeId, userId, networkStatus, true,
                object : ResultCallback<TryonResponse> {
                    override fun onSuccess(response: TryonResponse?) {
                        if (response != null) {
                            if (response.tryonRequests.isEmpty()) {
                                view.showEmptyState()
                            } else {
                                // Example: three pending requests call showRequestCount(3), which
                                // the view turns into its plural message.
                                view.showRequestCount(response.tryonRequests.size)
                            }
                        }
                    }

                    override fun onError(code: Int) {
                        view.showEmptyState()
                    }
                })
    }
}
