/*
 * Reads a PaymentDataModel and an optional PaymentMethod from the fragment arguments, starts a
 * PayPal payment through the view model, and then reacts to the states it emits. An Authorized
 * state wires the PayPal button so that the order uses the state's token and an approval calls
 * completePayment with the payer and order ids. A PaymentResult either reports a paid order to the
 * registered PaymentListener, or, for a pending status, saves the order and shows an in-progress
 * message. View model errors, PayPal errors and cancellations all appear as indefinite snackbars
 * on the root layout.
 */
package com.jd.vallario.ui.payment.paypal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.redirect.RedirectComponent
import com.google.android.material.snackbar.Snackbar
import com.jd.vallario.ui.payment.PaymentDataModel
import com.jd.vallario.ui.payment.PaymentExceptions
import com.jd.vallario.ui.payment.PaymentListener
import com.vallario.domain.repositories.CartRepository
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.cancel.OnCancel
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.error.OnError
import com.size.R
import app.binding.AbstractPaypalPaymentsBinding
import app.checkout.PaymentPersistRepository
import app.checkout.PaymentPersistStore
import app.commerce.RepositoryFactory
import snackbar.SnackbarHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Paypal payment fragment
 */

@AndroidEntryPoint
class PaypalPaymentFragment : Hilt_PaypalPaymentFragment() {

    private val viewModel: PaypalPaymentsViewModel by viewModels()

    private var binding: AbstractPaypalPaymentsBinding? = null
    private var snackbar: SnackbarHelper? = null

    /**
     * Injected by Hilt before onCreateView runs, and used only to read the cart whose amount is
     * displayed.
     */
    @Inject
    lateinit var cartRepositoryClean: CartRepository

    /**
     * Paid results are reported only if this has been set through setPaymentListener before the
     * result arrives. While it is null, those results are dropped.
     */
    private var paymentListener: PaymentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_paypal_payment,
            container,
            false
        )
        binding?.viewModel = viewModel
        snackbar = SnackbarHelper(requireContext())

        val paymentModel = arguments?.getParcelable<PaymentDataModel>("PAYMENT_MODEL")
        val type = paymentModel?.paymentMethodType
        val paymentId = paymentModel?.paymentId
        // The argument model and its baseURL are required, so either one missing throws a
        // NullPointerException here.
        val baseUrl = paymentModel?.baseURL!!
        val paymentMethodName = paymentModel.paymentMethodName
        val paymentMethod: PaymentMethod? =
            arguments?.getParcelable("paymentMethod")

        // The payment starts only when a method type is present, and paymentId must then be
        // non-null. The return URL comes from RedirectComponent for the hosting activity.
        type?.let {
            viewModel.initPayment(
                method = type,
                returnUrl = RedirectComponent.getReturnUrl(requireActivity()),
                paymentId = paymentId!!,
                paymentMethod = paymentMethod,
                baseUrl = baseUrl
            )
        }

        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed, so
        // binding and snackbar are not touched afterwards.
        viewModel.paymentStateLiveData.observe(viewLifecycleOwner) { paypalPaymentState ->
            when (paypalPaymentState) {
                is PaypalPaymentState.Authorized -> {
                    binding?.payPalButton?.let { payPalButton ->
                        payPalButton.setup(
                            createOrder = CreateOrder { createOrderActions ->
                                createOrderActions.set(paypalPaymentState.token)
                            },
                            onApprove = OnApprove { approval ->
                                baseUrl?.let {
                                    approval.data.let {
                                        // The PayPal order id is sent as the token, and both
                                        // payerId and orderId must be present in the approval
                                        // data.
                                        viewModel.completePayment(
                                            baseUrl = baseUrl,
                                            method = type!!,
                                            payerID = approval.data.payerId!!,
                                            token = approval.data.orderId!!,
                                            paymentId = paypalPaymentState.paymentID
                                        )
                                    }
                                }
                            },
                            onError = OnError { error ->
                                snackbar?.show(
                                    error.reason,
                                    binding?.root?.findViewById(R.id.root_layout),
                                    true,
                                    Snackbar.LENGTH_INDEFINITE,
                                    false
                                )
                            },
                            onCancel = OnCancel {
                                snackbar?.show(
                                    getString(R.string.payment_error_cancelled),
                                    binding?.root?.findViewById(R.id.root_layout),
                                    true,
                                    Snackbar.LENGTH_INDEFINITE,
                                    false
                                )
                            }
                        )
                    }
                }
                is PaypalPaymentState.PaymentResult -> {
                    if (paypalPaymentState.isPaid) {
                        if (paymentListener != null) {
                            // Bundle.getInt returns 0 when the key is absent, so a missing number
                            // is still reported as 0.
                            val paymentNumber = arguments?.getInt("paymentMethodNumber")
                            paymentNumber?.let { number ->
                                paymentListener?.onPaymentStatusChanged(
                                    paypalPaymentState.orderID,
                                    number,
                                    paypalPaymentState.status,
                                    paymentMethodName.orEmpty()
                                )
                            }
                        }
                    } else {
                        // Both sides are lowercased, so "PENDING" and "pending" match alike. Any
                        // other unpaid status shows nothing.
                        when (paypalPaymentState.status.lowercase()) {
                            "Pending".lowercase() -> {
                                // The pending order is stored under its order id and method name
                                // so it can be looked up later.
                                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance())
                                    .savePayment(
                                        context,
                                        paypalPaymentState.orderID,
                                        paymentMethodName
                                    )
                                snackbar?.show(
                                    getString(R.string.payment_status_in_progress),
                                    binding?.root?.findViewById(R.id.root_layout),
                                    true,
                                    Snackbar.LENGTH_INDEFINITE,
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }

        // Each error is turned into a user-facing message before it is shown.
        viewModel.errorEvents.observe(viewLifecycleOwner) { error ->
            val message = PaymentExceptions().getPaymentErrorMessage(error, requireActivity())
            snackbar!!.show(
                message,
                binding?.root?.findViewById(R.id.root_layout),
                true,
                Snackbar.LENGTH_INDEFINITE,
                false
            )
        }

        // The cart manager must return a non-null cart, or this throws before the view is
        // returned.
        viewModel.showAmount(
            resources.getString(R.string.amount),
            RepositoryFactory.createCartManager(cartRepositoryClean).getCart()!!
        )

        return binding?.root
    }

    fun setPaymentListener(paymentListener: PaymentListener) {
        this.paymentListener = paymentListener
    }

    fun newInstance(): PaypalPaymentFragment {
        return PaypalPaymentFragment()
    }

    companion object
}
