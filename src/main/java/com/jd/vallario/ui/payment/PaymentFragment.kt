/*
 * Runs one payment screen: it reads a PaymentDataModel from the arguments, then either builds an
 * input component for the method type or shows only the method's logo. Valid component input turns
 * on the pay button. A tap passes the last valid data to the view model. The view model's
 * paymentState then starts a redirect, shopper identification or WeChat SDK child fragment, or
 * reports the final result, while errorData shows a snackbar. The payment id sits in one shared
 * box read by the click handlers and written by state updates. Results reach the caller only if
 * setPaymentListener was called beforehand.
 */
package com.jd.vallario.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.checkout.PaymentPersistRepository
import app.checkout.PaymentPersistStore
import app.binding.PaymentFragmentBinding
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.google.android.material.snackbar.Snackbar
import com.jd.vallario.ui.payment.wechat.WeChatSdkPaymentComponent
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import app.commerce.RepositoryFactory
import app.commerce.RequestContext
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import snackbar.SnackbarHelper
import app.util.AppUtils

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment(), Redirectable {
    /**
     * Set in onCreateView; most uses are safe calls, but the !! uses assume the view exists.
     */
    private var binding: PaymentFragmentBinding? = null
    private val viewModel: DefaultPaymentViewModel by viewModels()

    /**
     * Holds the data from the most recent valid component state; an invalid state only disables
     * the button and leaves this value as it was.
     */
    private var paymentData: PaymentComponentData<PaymentMethodDetails>? = null
    /**
     * Returned by getRedirect; set only for Redirect states and for a WeChat component whose start
     * succeeded, never for IdentifyShopper.
     */
    private var redirect: Redirect? = null

    private var paymentListener: PaymentListener? = null
    private var snackbar: SnackbarHelper? = null
    /**
     * Starts true, so onPause makes the button clickable when no component has reported a state,
     * as in the logo-only case.
     */
    private var isInputValid = true

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_card_payment,
            container,
            false
        )

        binding?.viewModel = viewModel
        snackbar = SnackbarHelper(requireContext())

        // With no model, every value below is null, so paymentComponent is null and the screen
        // takes the logo path.
        val model: PaymentDataModel?= arguments?.getParcelable("PAYMENT_MODEL")
        val paymentMethodObject = model?.storedPaymentMethod
        val clientKey = model?.clientKey
        val paymentMethodType = model?.paymentMethodType
        val baseURL = model?.baseURL
        // A mutable box rather than a plain val, because the click and state lambdas below all
        // capture this one object; an id set by a later state is then seen by the next pay or
        // add-card tap.
        var paymentID = Ref.ObjectRef<String>()
        paymentID.element = model?.paymentId
        val paymentMethodName = model?.paymentMethodName
        val paymentMethod = model?.paymentMethod

        // Null when there is no method type or when the factory yields none for it.
        val paymentComponent = paymentMethodType?.let {
            PaymentConfigurationFactory.createPaymentConfiguration<BasePaymentComponent<*, *, *, PaymentComponentState<PaymentMethodDetails>>>(it)
        }

        // The preference is updated only when the stored method carries an id.
        paymentMethodObject?.id?.let { storePaymentID ->
            viewModel.updatePreference(requireContext(), RepositoryFactory.createOrderManager(customerRepositoryClean), storePaymentID, RequestContext(requireContext()))
        }
        // The add-card button shows only for a stored method; the logo branch may hide it again.
        binding?.addCardButton?.visibility = if (paymentMethodObject == null) View.GONE else View.VISIBLE

        if (paymentComponent == null) {

            // Logo-only case, e.g. type "x" with no configuration: the add-card button is hidden
            // even when a stored method exists.
            paymentMethodType?.let { binding?.addCardButton?.visibility = View.GONE }
            binding?.paymentIcon?.visibility = View.VISIBLE
            AppUtils.setPaymentLogo(paymentMethodName, binding?.paymentIcon)

        } else {
            // A missing clientKey or cardView throws here. States are observed on
            // viewLifecycleOwner, so updates stop when the view is destroyed.
            paymentComponent.createPaymentComponent(this, clientKey!!,paymentMethod,paymentMethodObject, binding?.cardView!!, AppUtils.getEnvironment(), customerRepositoryClean.isLoggedIn).observe(viewLifecycleOwner) {
                onPaymentComponentState(it)
            }
            binding?.paymentIcon?.visibility = View.GONE
        }

        viewModel.errorData.observe(viewLifecycleOwner) {
            onPaymentError(it)
        }

        viewModel.paymentState.observe(viewLifecycleOwner) {
            // The box, not its current value, is passed so that Redirect-type states can replace
            // the id.
            onPaymentStateChanged(paymentID, clientKey, paymentMethodName, baseURL, it)
        }

        binding?.paymentButton?.setOnClickListener(View.OnClickListener {
            onPayClick(paymentMethodType, paymentID, paymentMethod, baseURL, it)
        })

        binding?.addCardButton?.setOnClickListener(View.OnClickListener {
            // The add-card button reports a result to the listener instead of paying.
            onCancelClick(paymentMethodType, paymentID, paymentMethodName, it)
        })

        val amount = resources.getString(R.string.amount)
        viewModel.updateAmountText(amount)

        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Re-enabled here, unless the input is invalid, so the button still works when the user
        // comes back from a redirect or an external app.
        binding?.paymentButton?.isClickable = isInputValid
    }


    /**
     * Does nothing without a method type; otherwise both the payment id and the method name must
     * be non-null, or the !! throws.
     */
    private fun onCancelClick(paymentMethodType: String?, paymentID: Ref.ObjectRef<String>, paymentMethodName: String?, view: View?) {
        paymentMethodType?.let {
            paymentListener?.onPaymentResult(it, paymentID.element!!,paymentMethodName!!)
        }
    }

    /**
     * Ignored when the type is null. The button is made unclickable to block repeated taps; the
     * error, result and fallback paths of the state handlers turn it back on.
     */
    private fun onPayClick(paymentMethodType: String?,paymentID: Ref.ObjectRef<String>, paymentMethod: PaymentMethod?, baseURL: String?, view: View?) {

        if(paymentMethodType != null) {
            binding?.paymentButton?.isClickable = false
            hideKeyboard(binding!!.paymentButton)

            // The return URL is taken from the host activity, so the payment provider can route
            // back to it after an external redirect.
            val returnUrl = RedirectComponent.getReturnUrl(requireActivity())
            viewModel.initPayment(paymentMethodType, returnUrl, paymentID.element!!, paymentData, paymentMethod, baseURL!!)
        }
    }

    /**
     * Tracks validity for onPause and dims the button to half alpha while the input is invalid.
     */
    private fun onPaymentComponentState(paymentFlowState: PaymentComponentState<PaymentMethodDetails>) {
        isInputValid = paymentFlowState.isValid
        if (paymentFlowState.isValid) {
            paymentData = paymentFlowState.data
            binding?.paymentButton?.alpha = 1f
            binding?.paymentButton?.isClickable = true
        } else {
            binding?.paymentButton?.alpha = 0.5f
            binding?.paymentButton?.isClickable = false
        }
    }

    /**
     * The snackbar stays until dismissed, and the button is re-enabled so the user can try again.
     */
    private fun onPaymentError(e: Throwable) {
        val errorMessage = PaymentExceptions().getPaymentErrorMessage(e, requireActivity())
        snackbar!!.show(errorMessage, binding?.root?.findViewById(R.id.root_layout), true, Snackbar.LENGTH_INDEFINITE, false)
        binding?.paymentButton?.isClickable = true
    }

    /**
     * Must be called before results arrive; with no listener, paid results and add-card taps are
     * silently dropped.
     */
    fun setPaymentListener(paymentListener: PaymentListener) {
        this.paymentListener = paymentListener
    }

    /**
     * Handles each state from the view model. The three action states each mount a child fragment
     * in R.id.root_layout, and every branch skips its work when clientKey is null.
     */
    private fun onPaymentStateChanged(
        paymentID: Ref.ObjectRef<String>,
        clientKey: String?,
        paymentMethodName: String?,
        baseURL: String?,
        paymentState: PaymentState
    ) {

        when (paymentState) {
            is PaymentState.Redirect -> {
                // Later taps use the server's payment id for this attempt.
                paymentID.element = paymentState.paymentID
                clientKey?.let { clientKey ->
                    val component = DefaultRedirectComponent()
                    val bundle = Bundle().apply {
                        putString("paymentId", paymentState.paymentID)
                        putString(
                            "paymentMethod",
                            paymentState.method
                        )
                        putString(
                            "redirectType",
                            paymentState.redirectType
                        )
                        putString("clientKey", clientKey)
                        putString("baseURL", baseURL)
                        putParcelable(
                            "environment",
                            AppUtils.getEnvironment()
                        )
                    }

                    // Each action component reads the same argument keys: id, method, redirect
                    // type, client key, base URL and environment.
                    component.arguments = bundle

                    // The callback only clears the view model's loading flag.
                    component.attach(viewModel) {
                        viewModel.loading.set(false)
                    }

                    redirect = component
                    // The component replaces the root layout's content; the commit is
                    // asynchronous, so start runs before the transaction has executed.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.root_layout, component)
                        .commit()
                    component.start(paymentState.action)

                }
            }
            is PaymentState.IdentifyShopper -> {
                // Same setup as Redirect, but the component is not stored in redirect, so
                // getRedirect keeps its earlier value.
                paymentID.element = paymentState.paymentID
                clientKey?.let { clientKey ->
                    val component = DefaultIdentifyComponent()
                    val bundle = Bundle().apply {
                        putString("paymentId", paymentState.paymentID)
                        putString(
                            "paymentMethod",
                            paymentState.method
                        )
                        putString(
                            "redirectType",
                            paymentState.redirectType
                        )
                        putString("clientKey", clientKey)
                        putString("baseURL", baseURL)
                        putParcelable(
                            "environment",
                            AppUtils.getEnvironment()
                        )
                    }

                    component.arguments = bundle

                    component.attach(viewModel) {
                        viewModel.loading.set(false)
                    }

                    childFragmentManager.beginTransaction()
                        .replace(R.id.root_layout, component)
                        .commit()
                    component.start(paymentState.action)
                }
            }
            is PaymentState.SdkShopper -> {

                paymentID.element = paymentState.paymentID
                clientKey?.let { clientKey ->
                    val activity =
                        activity as AppCompatActivity

                    val component = WeChatSdkPaymentComponent(
                        activity,
                        paymentState.paymentID,
                        viewModel,
                        paymentState.method,
                        paymentState.redirectType,
                        clientKey,
                        AppUtils.getEnvironment(),
                        baseURL!!
                    )

                    // start reports whether the SDK path can go ahead; only then is the component
                    // mounted, kept as redirect and its SDK launched.
                    if (component.start(paymentState.action)) {
                        redirect = component
                        childFragmentManager.beginTransaction()
                            .replace(R.id.root_layout, component)
                            .commit()
                        component.startSdk(paymentState.action)
                    } else {
                        // On failure the message names the payment method, and the button is
                        // enabled again.
                        val errorMessage =
                            getString(
                                R.string.payment_error_problem_in_connecting,
                                paymentMethodName
                            )
                        snackbar!!.show(
                            errorMessage,
                            binding?.root?.findViewById(R.id.root_layout),
                            true,
                            Snackbar.LENGTH_INDEFINITE,
                            false
                        )
                        binding?.paymentButton?.isClickable = true
                    }
                }
            }
            is PaymentState.PaymentResult -> {

                if (paymentState.isPaid) {
                    paymentListener?.let { listener ->
                        arguments?.let {
                            // getInt gives 0 when the argument is absent.
                            val paymentMethodNumber = it.getInt("paymentMethodNumber")
                            listener.onPaymentStatusChanged(
                                paymentState.orderID,
                                paymentMethodNumber,
                                paymentState.orderStatus,
                                paymentMethodName ?: ""
                            )
                        }
                    }

                } else {
                    // Lowercasing makes "PENDING" and "Pending" both match; a null status falls to
                    // the failure branch.
                    val status = paymentState.orderStatus?.lowercase()
                    when (status) {
                        "pending" -> {
                            // A pending payment's id and method name are saved before the host
                            // activity is closed with an in-progress message.
                            PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance())
                                .savePayment(context, paymentID.element, paymentMethodName)

                            // Requires the host to be a PaymentActivity, or the cast throws.
                            val activity = activity as PaymentActivity
                            activity.finishWithError(getString(R.string.payment_status_in_progress))

                        }

                        else -> {
                            val errorMessage =
                                getString(R.string.payment_failed_text)
                            snackbar!!.show(
                                errorMessage,
                                binding?.root?.findViewById(R.id.root_layout),
                                true,
                                Snackbar.LENGTH_INDEFINITE,
                                false
                            )
                        }
                    }
                }
                // Reached after every result, paid or not, so the button is usable again.
                binding?.paymentButton?.isClickable = true
            }
            else -> binding?.paymentButton?.isClickable = true

        }
    }


    /**
     * Hides the soft keyboard using the given view's window token.
     */
    private fun hideKeyboard(view: View) {
        val imm =
            requireActivity().getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getRedirect() = redirect

    /**
     * Needs an existing instance to call it; it returns a new fragment with no arguments, so
     * onCreateView will take the logo path.
     */
    fun createInstance(): PaymentFragment {
        return PaymentFragment()
    }

    companion object

}
