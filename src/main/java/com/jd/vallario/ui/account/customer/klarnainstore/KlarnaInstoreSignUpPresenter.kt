/*
 * Completes in-store sign-up with an authorization token and session ID. It builds the payload,
 * shows progress and calls the repository with the stored customer ID. Each outcome is recorded in
 * analytics and hides progress. Success passes the response message to the view; failure maps the
 * error code to a string shown as an error. The init block registers this presenter with its view,
 * so the view can call signUp.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.content.Context
import analytics.AnalyticsTracker
import app.faq.callback.ResultCallback
import app.commerce.RequestContext
import customer.CustomerRepositoryImpl
import app.model2.Customer2
import app.model2.KlarnaInStoreSignupPayload
import app.util.AppUtils

class KlarnaInstoreSignUpPresenter(
    val view: `KlarnaInstoreSignUpContract$View`,
    private val customerRepository: CustomerRepositoryImpl,
    val appTracker: AnalyticsTracker
) : `KlarnaInstoreSignUpContract$Presenter` {
    init {
        view.setPresenter(this)
    }

    override fun signUp(context: Context, sessionId: String?, authToken: String) {
        // The session ID is asserted non-null, so a missing argument throws NullPointerException
        // before any progress is shown.
        val klarnaInstoreSignUpPayload = KlarnaInStoreSignupPayload(authToken, sessionId!!)
        view.showProgress()
        val requestContext = RequestContext(context)
        // The customer ID is also asserted non-null with !!.
        customerRepository.authorizeKlarnaInstore(
            context,
            requestContext,
            customerRepository.getCustomerId(context)!!,
            klarnaInstoreSignUpPayload,
            object : ResultCallback<Customer2?> {
                override fun onSuccess(response: Customer2?) {
                    appTracker.trackKlarnaInstoreSignUp(true)
                    view.hideProgress()
                    view.showMessage(response?.getMessage())
                }

                override fun onError(errorCode: Int) {
                    appTracker.trackKlarnaInstoreSignUp(false)
                    view.hideProgress()
                    // The error code becomes a string resource ID, which the view resolves because
                    // it holds the Context.
                    val errorMessageResId = AppUtils.getMessageResId(errorCode)
                    val errorMessage = view.getStringResource(errorMessageResId)
                    view.showError(errorMessage)
                }
            })
    }
}
