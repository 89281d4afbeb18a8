/*
 * Runs the Klarna authorization step of in-store sign-up and passes the resulting token, with the
 * session ID, to the presenter. The client token and session ID are read from the fragment
 * arguments. onViewCreated binds the views, registers this fragment as the payment view's callback
 * and initializes the payment view. A click on the continue button triggers authorize, and
 * onAuthorizationResult either calls presenter.signUp or re-enables the button. The presenter then
 * drives progress visibility, and on success showMessage notifies the listener. setPresenter and
 * setCallBackListener must run before any callback that reads those lateinit fields, or the first
 * access throws.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.util.AppUtils
import com.jd.vallario.util.CustomButton
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.size.R
import payments.KlarnaPaymentViewCallback
import payments.PaymentsSdkError

class KlarnaInstoreSignUpFragment(
    layoutRes: Int = R.layout.klarna_instore_signup
) : Fragment(layoutRes), `KlarnaInstoreSignUpContract$View`, KlarnaPaymentViewCallback {

    private lateinit var presenter: `KlarnaInstoreSignUpContract$Presenter`
    private lateinit var callBackListener: KlarnaInstoreUpdateListener
    private lateinit var continueButton: CustomButton
    private lateinit var progressBar: ProgressBar
    private lateinit var progressLayout: View
    private lateinit var paymentView: KlarnaPaymentView

    override fun setPresenter(signUpPresenter: `KlarnaInstoreSignUpContract$Presenter`) {
        this.presenter = signUpPresenter
    }

    fun setCallBackListener(klarnaInstoreUpdateListener: KlarnaInstoreUpdateListener) {
        this.callBackListener = klarnaInstoreUpdateListener
    }

    override fun showError(errorString: String) {
    }

    /**
     * Authorizes with the first argument false before revealing the button; this needs paymentView
     * to have been bound in onViewCreated.
     */
    override fun showContinueButton(view: KlarnaPaymentView) {
        paymentView.authorize(false, null)
        continueButton.visibility = View.VISIBLE
    }

    /**
     * The token argument is ignored; this only reports completion to the listener.
     */
    override fun showMessage(token: String?) {
        callBackListener.onUpdateCompleted()
    }

    override fun showProgress() {
        progressLayout.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
        progressLayout.visibility = View.GONE
    }

    override fun getStringResource(stringId: Int): String {
        return AppUtils.getString8(requireContext(), stringId)
    }

    companion object {
    }

    override fun onPaymentLoaded(view: KlarnaPaymentView, loaded: Boolean) {
    }

    /**
     * Restores the button that the click listener disabled, so the user can try again after an SDK
     * error.
     */
    override fun onPaymentError(view: KlarnaPaymentView, error: PaymentsSdkError) {
        continueButton.isEnabled = true
        continueButton.isClickable = true
    }

    override fun onPaymentEvent(view: KlarnaPaymentView, isAuthorized: Boolean, event: String?) {

    }

    override fun onAuthorizationResult(
        view: KlarnaPaymentView,
        isAuthorized: Boolean,
        authorizationToken: String?,
        isFinalized: Boolean?
    ) {
        // Only an explicit true finalizes; null and false skip this.
        if (isFinalized == true) paymentView.finalize(null)
        // A non-null token is the success path: the button is hidden against a second submission.
        // The session ID may be null here, and the presenter asserts it is not.
        if (authorizationToken != null) {
            continueButton.visibility = View.GONE
            val sessionId = arguments?.getString("KEY_SESSION_ID")
            presenter.signUp(requireContext(), sessionId, authorizationToken)
        } else {
            continueButton.isEnabled = true
            continueButton.isClickable = true
        }
    }

    override fun onPaymentStatus(view: KlarnaPaymentView, accepted: Boolean, status: String?) {

    }

    /**
     * After finalization the payment view is loaded again.
     */
    override fun onFinalized(view: KlarnaPaymentView) {
        view.load(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clientToken = arguments?.getString("KEY_CLIENT_TOKEN")
        paymentView = view.findViewById(R.id.paymentView)
        continueButton = view.findViewById(R.id.klarna_continue_button)
        progressBar = view.findViewById(R.id.progress_bar)
        progressLayout = view.findViewById(R.id.progress_layout)


        paymentView.category = "pay_over_time"
        paymentView.registerPaymentViewCallback(this)

        // Without a client token the payment view is never initialized.
        clientToken?.let { token -> paymentView.initialize(token, "https://retail-app.example") }

        continueButton.setOnClickListener {
            // Blocks repeated taps until onAuthorizationResult or onPaymentError enables the
            // button again.
            continueButton.isEnabled = false
            continueButton.isClickable = false
            paymentView.authorize(true, null)
        }
    }
}
