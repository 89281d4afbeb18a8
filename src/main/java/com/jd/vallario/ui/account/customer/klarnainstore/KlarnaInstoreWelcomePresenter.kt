/*
 * The presenter stops silently when no customer DTO or ID is available, so no loading is shown.
 * Otherwise it shows loading, tracks the apply event and subscribes. Success hides loading and,
 * for a non-null response, passes its title and message on. Errors only hide loading, and the
 * error code is discarded.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.content.Context
import analytics.AnalyticsTracker
import app.faq.callback.ResultCallback
import app.commerce.RequestContext
import customer.CustomerRepositoryImpl
import app.model2.KlarnaInstoreSignUpResponse2

/**
 * Subscribes the signed-in customer to in-store payments and forwards the Klarna session that the
 * sign-up starts with (its client token and session ID).
 */
class KlarnaInstoreWelcomePresenter(
    val view: `KlarnaInstoreWelcomeContract$View`,
    private val customerRepository: CustomerRepositoryImpl,
    private val appTracker: AnalyticsTracker // Analytics tracker
) : `KlarnaInstoreWelcomeContract$Presenter` {
    init {
        view.setPresenter(this)
    }

    override fun start(context: Context) {
        val customerId = customerRepository.getCustomerDto()?.getID() ?: return
        view.setLoading(true)
        appTracker.trackKlarnaInstoreApply()
        val requestContext = RequestContext(context)

        customerRepository.subscribeToKlarnaInstore(context, requestContext, customerId, object :
            ResultCallback<KlarnaInstoreSignUpResponse2?> {
            override fun onSuccess(response: KlarnaInstoreSignUpResponse2?) {
                view.setLoading(false)
                // A null response still ends loading but shows no welcome.
                response?.let { view.showWelcome(it.getTitle(), it.getMessage()) }
            }

            override fun onError(errorCode: Int) {
                view.setLoading(false)
            }
        })
    }
}
