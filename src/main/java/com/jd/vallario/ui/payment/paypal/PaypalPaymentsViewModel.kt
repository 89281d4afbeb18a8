/*
 * Drives a PayPal payment through two repository calls. initPayment builds an init payload from
 * the cached cart and, on success, parses the raw response to publish an Authorized state.
 * completePayment sends the payer ID and token and publishes a PaymentResult state. Both set
 * loading true before launching in viewModelScope and false once the repository returns, and a
 * Result.Error is posted to errorEvents instead of a state. LiveData is assigned through value,
 * which works because viewModelScope runs on the main dispatcher.
 */
package com.jd.vallario.ui.payment.paypal

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.initpayment.Cart
import com.vallario.domain.entities.payment.initpayment.InitPaymentPayload
import com.vallario.domain.entities.payment.paymentresult.PaymentRequestPayload
import com.vallario.domain.entities.payment.paypal.RawResponse
import com.vallario.domain.entities.payment.response.PaymentResponse
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.PaymentServiceRepository

import kotlinx.coroutines.launch

import org.json.JSONObject

import app.commerce.RepositoryFactory
import app.order.Cart2

class PaypalPaymentsViewModel (
    private val repository: PaymentServiceRepository,
    cartRepositoryClean: CartRepository
) : ViewModel(){

    private val cartRepository = cartRepositoryClean 

    private val _paymentState = MutableLiveData<PaypalPaymentState>()
    val paymentStateLiveData: LiveData<PaypalPaymentState>
        get() = _paymentState

    val loading = ObservableField<Boolean>(false)

    private val _errors = MutableLiveData<Throwable>()
    val errorEvents: MutableLiveData<Throwable>
        get() = _errors

    val amountText = MutableLiveData<String>()
    
    /**
     * The channel goes out as a serialized JSON string, {"channel":"Android"}, and the two fixed
     * strings and paymentId are passed positionally in the constructor's order.
     */
    private fun createInitPaymentPayload(cart: Cart2, method: String, paymentId: String): InitPaymentPayload {
        val cartId = cart.getID()
        val cartModel = Cart(cartId)
        val channelObj = JSONObject()
        channelObj.put("channel", "Android")
        return InitPaymentPayload(
            cartModel,
            channelObj.toString(),
            method,
            "paypal",
            "Init",
            paymentId
        )
    }

    private fun showAuthorized(result: Result.Success<PaymentResponse>) {
        val rawResponse = result.data.rawResponse
        // rawResponse is a JSON string; only the id parsed from it is used, paired with the
        // paymentID from the response itself.
        val response = Gson().fromJson(rawResponse, RawResponse::class.java)
        _paymentState.value = PaypalPaymentState.Authorized(response.id, result.data.paymentID)
    }

    fun completePayment(baseUrl: String, method: String, payerID: String, token: String, paymentId: String) {
        val paymentRequestJson = JSONObject()
        paymentRequestJson.put("token", token)
        paymentRequestJson.put("payerID", payerID)

        // Token and payerID travel as one serialized JSON string, for example
        // {"token":"t","payerID":"p"}, and the second field is left empty.
        val requestPayload = PaymentRequestPayload(
            paymentRequestJson.toString(),
            ""
        )
        loading.set(true)
        
        viewModelScope.launch {
            val result = repository.completePayment(baseUrl, method, requestPayload, paymentId)
            // Loading is cleared before branching, so it goes off for both success and error
            // results.
            loading.set(false)
            if (result is Result.Success) {
                _paymentState.value = PaypalPaymentState.PaymentResult(
                    result.data.isPaid,
                    result.data.status,
                    result.data.ID
                )
            } else if (result is Result.Error) {
                _errors.value = result.throwable
            }
        }
    }

    fun initPayment(method: String, returnUrl: String, paymentId: String, paymentMethod: PaymentMethod?, baseUrl: String) {

        loading.set(true)

        // The cart must already be cached; a null from getCart() throws NullPointerException here,
        // after loading was set true.
        val cachedCart = RepositoryFactory.createCartManager(cartRepository).getCart()!!
        val payload = createInitPaymentPayload(cachedCart, method, paymentId)

        viewModelScope.launch {
            val res = repository.initPayment(baseUrl, method, payload)
            loading.set(false)

            if (res is Result.Success) {
                showAuthorized(res)
            } else if (res is Result.Error) {
                _errors.value = res.throwable
            }
        }
    }

    fun showAmount(amountString: String, cachedCart: Cart2) {
        // Joins label, currency and amount with spaces; a label "Total:" with currency EUR and
        // amount 25 yields "Total: EUR 25".
        amountText.value = "$amountString ${cachedCart.getTotal().getCurrency()} ${cachedCart.getTotal().getAmount()}"
    }

    companion object
}
