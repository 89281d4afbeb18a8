/*
 * Runs an Adyen checkout from a view model. It builds a payment request from the current cart and
 * the component data, sends it through the payment repository, and reads the raw Adyen response to
 * choose the next step. The UI calls initPayment first, then updatePayment with the action
 * component's data and the paymentID, method and redirectType from the published state.
 * handlePaymentResponse either posts a PaymentState for the UI, finishes through completePayment,
 * or posts an exception to the error LiveData. Every error path clears loading, but posting a
 * state or a result leaves loading set.
 */
package com.jd.vallario.ui.payment

import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.commerce.AppLogger
import app.commerce.RepositoryFactory
import app.commerce.RequestContext

import app.order.Cart2

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.components.model.payments.response.Action
import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.initpayment.Cart
import com.vallario.domain.entities.payment.initpayment.InitPaymentPayload
import com.vallario.domain.entities.payment.paymentresult.PaymentRequestPayload
import com.vallario.domain.entities.payment.paymentresult.PaymentUpdatePayload
import com.vallario.domain.entities.payment.response.PaymentRawResponse
import com.vallario.domain.entities.payment.response.PaymentResponse
import com.vallario.domain.exception.payment.CancelPaymentException
import com.vallario.domain.exception.payment.PaymentException
import com.vallario.domain.exception.payment.RefusedException
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.PaymentServiceRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import customer.CustomerRepositoryImpl

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Uses the payment repository for the network calls, and the cart repository to read the current
 * cart for the request payload and the amount text.
 */
@Instrumented
class DefaultPaymentViewModel(
    private val repository: PaymentServiceRepository,
    private val cartRepositoryClean: CartRepository
) : ViewModel() {
    /**
     * Carries the next step for the UI: an SDK, redirect or identify action to handle, or the
     * final PaymentResult.
     */
    val paymentState = MutableLiveData<PaymentState>()
    val loading = ObservableField(false)
    private val error = MutableLiveData<Throwable>()
    /**
     * Returns the same mutable object as error, so observers can also write to it.
     */
    val errorData: MutableLiveData<Throwable>
        get() = error
    val amountText = ObservableField<String>()

    /**
     * Builds the init request JSON. It uses the serialized component data when there is any;
     * otherwise it wraps the Gson JSON of paymentMethod under "paymentMethod". channel and
     * returnUrl are then added to whichever object was chosen.
     */
    private fun buildInitPayload(
        cart: Cart2,
        selectedReference: String,
        returnUrl: String,
        paymentID: String,
        data: PaymentComponentData<PaymentMethodDetails>?,
        paymentMethod: PaymentMethod?
    ): InitPaymentPayload {
        // The Elvis fallback applies both when data is null and when the serializer returns null.
        val jsonObject = (if (data != null) {
            PaymentComponentData.SERIALIZER.serialize(data)
        } else {
            null
        } ?: JSONObject().apply {
            put(
                "paymentMethod",
                JSONObject(GsonInstrumentation.toJson(Gson(), paymentMethod))
            )
        }).apply {
            // JSONObject.put replaces existing keys, so these values override any channel or
            // returnUrl already in the serialized data.
            put("channel", "Android")
            put("returnUrl", returnUrl)
        }
        // The payload's provider is always the constant, whatever provider the caller passes to
        // the repository, and type is "Init" here, whereas update payloads carry the redirectType.
        return InitPaymentPayload(
            cart = Cart(cart.getID()),
            initPayload = jsonObject.toString(),
            method = selectedReference,
            provider = SERVICE_PROVIDER,
            type = "Init",
            paymentID = paymentID
        )
    }

    // Dispatches on the Adyen result code of the raw response.
    private fun handlePaymentResponse(
        provider: String,
        selectedReference: String,
        success: Result.Success<PaymentResponse>
    ) {
        // A new Gson instance parses the rawResponse string into the typed response model.
        val fromJson = GsonInstrumentation.fromJson(
            Gson(),
            success.data.rawResponse,
            PaymentRawResponse::class.java
        )
        when (fromJson.resultCode) {
            "Received", "Authorised", "Pending" -> {
                // In these codes the action is optional. The Gson model is turned back into JSON
                // so that Adyen's Action.SERIALIZER can build its typed Action.
                val action =
                    fromJson.action?.let {
                        Action.SERIALIZER.deserialize(
                            JSONObject(
                                GsonInstrumentation.toJson(
                                    Gson(),
                                    it
                                )
                            )
                        )
                    }
                // Only an "sdk" action is handed to the UI. For example, "Authorised" with no
                // action goes straight to completePayment with result "Authorised" and the
                // pspReference.
                if (action != null && action.type == "sdk") {
                    // fromJson.action is non-null here, because action was built from it.
                    paymentState.value = PaymentState.SdkShopper(
                        action = action,
                        paymentID = success.data.paymentID,
                        method = selectedReference,
                        redirectType = fromJson.action.type
                    )
                } else {
                    completePayment(
                        provider = provider,
                        selectedReference = selectedReference,
                        paymentID = success.data.paymentID,
                        data = PaymentRequestPayload(
                            result = fromJson.resultCode,
                            gatewayReference = fromJson.pspReference
                        )
                    )
                }
            }

            "Refused" -> {
                loading.set(false)
                error.value = RefusedException()
            }

            "RedirectShopper" -> {
                // Unlike the branch above, this branch and the identify/challenge branch
                // deserialize the action without a null check.
                val action = Action.SERIALIZER.deserialize(
                    JSONObject(
                        GsonInstrumentation.toJson(
                            Gson(),
                            fromJson.action
                        )
                    )
                )
                // Its fields match the paymentID, method and redirectType parameters that
                // updatePayment takes once the redirect returns.
                paymentState.value = PaymentState.Redirect(
                    action = action,
                    paymentID = success.data.paymentID,
                    method = selectedReference,
                    redirectType = fromJson.action.type
                )
            }

            "IdentifyShopper", "ChallengeShopper" -> {
                val action = Action.SERIALIZER.deserialize(
                    JSONObject(
                        GsonInstrumentation.toJson(
                            Gson(), fromJson.action
                        )
                    )
                )
                // Identify and challenge both map to the same state, and the action type tells
                // them apart.
                paymentState.value = PaymentState.IdentifyShopper(
                    action = action,
                    paymentID = success.data.paymentID,
                    method = selectedReference,
                    redirectType = fromJson.action.type
                )
            }

            "Cancelled" -> {
                loading.set(false)
                error.value = CancelPaymentException()
            }

            else -> {
                // Any other code, including a null resultCode, ends as a generic PaymentException.
                loading.set(false)
                error.value = PaymentException()
            }
        }
    }

    /**
     * Formats as prefix, currency, then amount: "Pay" with EUR and 20 gives "Pay EUR 20". With no
     * cart the text is left unchanged, and any exception is reported instead of rethrown.
     */
    fun updateAmountText(amountString: String) {
        try {
            val cartManager = RepositoryFactory.createCartManager(cartRepositoryClean)
            val cart = cartManager.getCart()
            cart?.let {
                amountText.set("$amountString ${it.getTotal().getCurrency()} ${it.getTotal().getAmount()}")
            }
        } catch (exception: Exception) {
            AppLogger.reportException(exception, true)
        }
    }

    /**
     * loading is set and the cart is read synchronously. If getCart returns null, !! throws on the
     * caller's thread before any request is sent, and loading stays true.
     */
    fun initPayment(
        method: String,
        returnUrl: String,
        paymentId: String,
        data: PaymentComponentData<PaymentMethodDetails>?,
        paymentMethod: PaymentMethod?,
        provider: String
    ) {
        loading.set(true)
        val cart =
            RepositoryFactory.createCartManager(cartRepositoryClean).getCart()!!
        val payload = buildInitPayload(
            cart,
            method,
            returnUrl,
            paymentId, data, paymentMethod
        )
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            val result =
                repository.initPayment(
                    provider,
                    method,
                    payload
                )
            // Result variants other than Success and Error are ignored and leave loading set.
            when (result) {
                is Result.Success -> {
                    handlePaymentResponse(
                        provider = provider,
                        selectedReference = method,
                        success = result
                    )
                }

                is Result.Error -> {
                    error.value = result.throwable
                    loading.set(false)
                }

                else -> {}
            }
        }
    }

    /**
     * Sends the serialized action result, for example from a redirect or a 3DS step, as
     * updatePayload, with the state's redirectType as type. The response goes through the same
     * handler, so it may lead to another action or to completion.
     */
    fun updatePayment(
        actionComponentData: ActionComponentData,
        paymentID: String,
        method: String,
        redirectType: String,
        provider: String
    ) {
        loading.set(true)
        val modelObject: JSONObject = ActionComponentData.SERIALIZER.serialize(actionComponentData)
        val jsonContent: String = modelObject.toString()
        viewModelScope.launch {
            val result = repository.updatePayment(
                provider,
                method,
                PaymentUpdatePayload(
                    method = method,
                    provider = SERVICE_PROVIDER,
                    type = redirectType,
                    paymentID = paymentID,
                    updatePayload = jsonContent
                ),
                paymentID
            )

            when (result) {
                is Result.Success -> {
                    handlePaymentResponse(
                        provider = provider,
                        selectedReference = method,
                        success = result
                    )
                }

                is Result.Error -> {
                    loading.set(false)
                    error.value = result.throwable
                }

                else -> {}
            }
        }
    }

    /**
     * Starts its own coroutine. Success posts PaymentResult built from isPaid, status and ID
     * without clearing loading, so the UI decides what to do after the result.
     */
    private fun completePayment(
        provider: String,
        selectedReference: String,
        paymentID: String,
        data: PaymentRequestPayload
    ) {
        viewModelScope.launch {
            loading.set(true)
            val result = repository.completePayment(
                provider,
                selectedReference,
                data,
                paymentID
            )
            when (result) {
                is Result.Success -> {
                    paymentState.value = PaymentState.PaymentResult(
                        isPaid = result.data.isPaid,
                        orderStatus = result.data.status,
                        orderID = result.data.ID
                    )
                }

                is Result.Error -> {
                    loading.set(false)
                    error.value = result.throwable
                }

                else -> {}
            }
        }
    }

    /**
     * Uses the repository parameter, which shadows the class's payment repository. If it is null,
     * the launched coroutine does nothing.
     */
    fun updatePreference(
        context: Context,
        repository: CustomerRepositoryImpl?,
        cardId: String,
        networkStatus: RequestContext
    ) {
        viewModelScope.launch {
            // No callback is passed; only the card reference is set as the value.
            repository?.updatePaymentPreferences(
                context = context,
                customerId = repository.getCustomerId(context),
                preferenceId = repository.getPreferenceIdForPayment(),
                value = cardId,
                callBackListener = null,
                networkStatus = networkStatus
            )
        }
    }

    companion object {
        /**
         * Goes into the provider field of both the init and the update payloads.
         */
        private const val SERVICE_PROVIDER = "adyen"
    }
}
