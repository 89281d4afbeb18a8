package com.jd.vallario.ui.payment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.base.BaseActionComponent
import com.adyen.checkout.components.base.IntentHandlingComponent
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration

/**
 * Runs a payment's action in Adyen's redirect component once this fragment is added. The details
 * the action returns update the payment of the "paymentId" argument through the payment service at
 * "baseURL"; a failure hands its error to the view model and calls the attach callback.
 */
open class DefaultRedirectComponent : Fragment(), Redirect {
    private var viewModel: DefaultPaymentViewModel? = null
    private var onError: () -> Unit = {}
    private var pendingAction: Action? = null
    private var component: BaseActionComponent<*>? = null

    fun attach(viewModel: DefaultPaymentViewModel, onError: () -> Unit) {
        this.viewModel = viewModel
        this.onError = onError
    }

    /**
     * Keeps the action for when the fragment is added, and tells whether the component can run it.
     */
    open fun start(action: Action): Boolean {
        pendingAction = action
        return RedirectComponent.PROVIDER.canHandleAction(action)
    }

    protected open fun createComponent(clientKey: String, environment: Environment): BaseActionComponent<*> =
        RedirectComponent.PROVIDER.get(
            this,
            requireActivity().application,
            RedirectConfiguration.Builder(requireContext(), clientKey).setEnvironment(environment).build()
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val actionComponent = createComponent(
            args.getString("clientKey")!!,
            args.getParcelable("environment") ?: Environment.TEST
        )
        component = actionComponent
        actionComponent.observe(this) { data ->
            viewModel?.updatePayment(
                data,
                args.getString("paymentId")!!,
                args.getString("paymentMethod")!!,
                args.getString("redirectType")!!,
                args.getString("baseURL")!!
            )
        }
        actionComponent.observeErrors(this) { error ->
            onError()
            viewModel?.errorData?.value = error.exception
        }
        pendingAction?.let { actionComponent.handleAction(requireActivity(), it) }
        pendingAction = null
    }

    override fun startRedirect(intent: Intent) {
        (component as? IntentHandlingComponent)?.handleIntent(intent)
    }
}
