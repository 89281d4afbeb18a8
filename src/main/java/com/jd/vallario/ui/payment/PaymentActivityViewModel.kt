/*
 * Fetches the payment methods available for the cached cart and picks the one the caller asked
 * for. It then publishes through LiveData which kind of payment component the screen should show,
 * or that the method is missing. getAvailableMethodsForCart must run first: its success path fills
 * currentPaymentMethod and storedPaymentMethods, which getPaymentMethod, findStoredPaymentMethod
 * and getStoredPaymentMethodsByType read later. doPrePaymentCheckOnCart is a separate request that
 * posts a PaymentComponentModel carrying the payment id from the pre-payment check. isLoading
 * turns true when a request starts inside its coroutine and false when either result branch runs.
 */
package com.jd.vallario.ui.payment

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.BalanceToPay
import com.vallario.domain.entities.payment.PaymentMethodsPayload
import com.vallario.domain.entities.payment.initpayment.Customer
import com.vallario.domain.entities.payment.paymentmethods.PaymentMethodsResponse
import com.vallario.domain.entities.payment.paymentmethods.PaypalPaymentMethodResponse
import com.vallario.domain.entities.payment.paymentmethods.PaypalPaymentMethodResponseItem
import com.vallario.domain.entities.payment.prepaymentcheck.Cart
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentPayload
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentResponse
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.PaymentServiceRepository

import java.util.Locale

import kotlinx.coroutines.launch

import org.json.JSONObject

import app.commerce.AppLogger
import app.commerce.RepositoryFactory

class PaymentActivityViewModel(
    private val repository: PaymentServiceRepository,
    private val customerRepositoryClean: CustomerRepository,
    private val cartRepositoryClean: CartRepository
) : ViewModel() {

    /**
     * Holds only stored methods of the last resolved type; stays null until
     * resolvePaymentComponent runs, and is also null when the response has no stored methods.
     */
    private var storedPaymentMethods: List<StoredPaymentMethod>? = null
    /**
     * Set by resolvePaymentComponent, and reset to null when the requested type is absent.
     */
    private var currentPaymentMethod: PaymentMethod? = null
    /**
     * Written only on the PayPal-provider path and read by the screen after "paypal" is posted as
     * the component type.
     */
    var paypalPaymentMethod: PaypalPaymentMethodResponseItem? = null
        private set

    private val mutablePaymentComponentType = MutableLiveData<String>()
    val paymentComponentType: LiveData<String> = mutablePaymentComponentType

    /**
     * Only ever posted true, so observers see a missing method but never a reset.
     */
    private val mutableMethodMissing = MutableLiveData<Boolean>()
    val methodMissing: LiveData<Boolean> = mutableMethodMissing

    val isLoading = ObservableField(false)

    private val mutablePaymentComponentModel = MutableLiveData<PaymentComponentModel>()
    val paymentComponentModel: LiveData<PaymentComponentModel> = mutablePaymentComponentModel

    /**
     * Receives failures of the pre-payment check; failures of the methods request go to errorEvent
     * instead.
     */
    private val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = mutableError

    private val mutableErrorEvent = MutableLiveData<Throwable>()
    val errorEvent: MutableLiveData<Throwable> = mutableErrorEvent

    /**
     * Parses the raw JSON with the Adyen serializer; the `!!` on paymentMethods throws inside the
     * coroutine if the response has no such list.
     */
    private fun resolvePaymentComponent(storedPaymentMethodId: String?, successResult: Result.Success<PaymentMethodsResponse>, paymentMethodName: String) {
        val serializer = PaymentMethodsApiResponse.SERIALIZER.deserialize(
            JSONObject(
                successResult
                    .data.rawResponse
            )
        ) as PaymentMethodsApiResponse
        val methods: List<StoredPaymentMethod>?
        val storedPaymentMethod: StoredPaymentMethod?

        val methodResponse = serializer.paymentMethods!!.firstOrNull { it.type == paymentMethodName }
        if (methodResponse == null) {
            currentPaymentMethod = null
            mutableMethodMissing.value = true
            return
        }

        currentPaymentMethod = methodResponse

        // Filtering by the same type means every later lookup on storedPaymentMethods only sees
        // methods of the requested type; the result may be empty or null.
        methods = serializer.storedPaymentMethods?.filter { it.type == paymentMethodName }
        storedPaymentMethods = methods
        // Must come after the field assignment above, because findStoredPaymentMethod reads
        // storedPaymentMethods rather than the local list.
        storedPaymentMethod = findStoredPaymentMethod(storedPaymentMethodId)
        if (storedPaymentMethod == null && methods != null && methods.isNotEmpty()) {
            mutablePaymentComponentType.value = "storedPaymentComponent"
        } else {
            mutablePaymentComponentType.value = "paymentComponent"
        }
    }

    /**
     * Reads the same raw response through Gson as a PayPal item collection and keeps the first
     * item whose type matches.
     */
    private fun handlePaypalResponse(successResult: Result.Success<PaymentMethodsResponse>, paymentMethodName: String) {
        val response = Gson().fromJson(
            successResult
                .data.rawResponse,
            PaypalPaymentMethodResponse::class.java
        )
        paypalPaymentMethod = response.find { it.type == paymentMethodName }
        // methodMissing is posted before the type, and "paypal" is posted even when no item
        // matched, so observers must check paypalPaymentMethod for null.
        if(paypalPaymentMethod == null) mutableMethodMissing.value = true
        mutablePaymentComponentType.value = "paypal"
    }

    /**
     * Requires a cached cart, since its id is the only field sent in the pre-payment payload.
     */
    fun doPrePaymentCheckOnCart(
        baseUrl: String,
        methodName: String,
        componentName: String
    ) {
        val cart = RepositoryFactory.createCartManager(cartRepositoryClean).cachedCart
        val requestObject = PrePaymentPayload(
            cart = Cart(
                id = cart!!.id
            )
        )
        this.viewModelScope.launch {
            isLoading.set(true)
            repository.prePaymentCheck(baseUrl, methodName, requestObject).let { result ->
                when (result) {
                    is Result.Success -> {
                        isLoading.set(false)
                        // The success data is cast to PrePaymentResponse; its paymentID is paired
                        // with the caller's componentName.
                        val prePayResponse = result.data as PrePaymentResponse
                        mutablePaymentComponentModel
                            .setValue(
                                PaymentComponentModel(
                                    componentName,
                                    prePayResponse.paymentID
                                )
                            )
                    }

                    is Result.Error -> {
                        isLoading.set(false)
                        mutableError.value = result.throwable
                    }
                }
            }
        }
    }

    /**
     * Builds the request from the cached cart, its balance and the current customer id, then sends
     * the result down the PayPal or Adyen path based on the provider.
     */
    fun getAvailableMethodsForCart(paymentMethodType: String, baseURL: String, provider: String) {
        val cart = RepositoryFactory.createCartManager(cartRepositoryClean).cachedCart
        val customer = RepositoryFactory.createOrderManager(customerRepositoryClean).peekCustomerDto()
        val shopperLocale = Locale.getDefault().toLanguageTag()
        // The saved card id is captured before the request so resolvePaymentComponent can prefer
        // that stored method.
        val storedPaymentMethodId = RepositoryFactory.createOrderManager(customerRepositoryClean).getSavedCardId()

        var clientProvider = provider
        // An empty provider becomes "adyen"; any value other than "paypal", for example "adyen",
        // takes the Adyen branch below.
        if (provider.isEmpty()) clientProvider = "adyen"
        // Catches the NullPointerException from the `!!` calls when the cart or customer is
        // missing; in that case nothing is launched. Exceptions inside the launched coroutine are
        // not caught here, because launch returns at once.
        try {
            val requestObject = PaymentMethodsPayload(
                ID = cart?.id!!,
                balanceToPay = BalanceToPay(
                    amount = cart.balanceToPay.amount,
                    currency = cart.balanceToPay.currency
                ),
                currency = cart.balanceToPay.currency,
                customer = Customer(ID = customer?.getID()!!),
                locale = shopperLocale
            )

            this.viewModelScope.launch {
                isLoading.set(true)
                repository.getAvailableMethodsForCart(
                    baseURL,
                    requestObject
                ).let { result ->
                    when (result) {
                        is Result.Success -> {
                            if (clientProvider == "paypal") {
                                // With provider "paypal" but a different method type, nothing but
                                // the loading flag is updated.
                                if (paymentMethodType == "paypal") handlePaypalResponse(
                                    result,
                                    paymentMethodType
                                )
                                isLoading.set(false)
                            } else {
                                isLoading.set(false)
                                resolvePaymentComponent(storedPaymentMethodId, result, paymentMethodType)
                            }
                        }

                        is Result.Error -> {
                            isLoading.set(false)
                            // Methods-request failures use errorEvent, kept apart from the
                            // pre-payment error stream.
                            errorEvent.value = result.throwable
                        }
                    }
                }
            }
        }catch (npe: NullPointerException){
            AppLogger.reportException(npe, true)
        }
    }

    /**
     * Returns the resolved method only when its type matches, so it returns null before resolution
     * or after a missing method.
     */
    fun getPaymentMethod(method: String): PaymentMethod? {
        return if (method == currentPaymentMethod?.type) currentPaymentMethod else null
    }

    /**
     * With a null id, returns the first stored method or null. Otherwise returns the id's match,
     * falling back to the first entry: id "b" with stored [a, b] gives b, and id "x" gives a.
     */
    fun findStoredPaymentMethod(storedPaymentMethodId: String?): StoredPaymentMethod? {
        if (storedPaymentMethodId == null || storedPaymentMethods == null) {
            return storedPaymentMethods?.firstOrNull()
        }
        val filteredMethods = storedPaymentMethods?.filter { it.id == storedPaymentMethodId }
        if (filteredMethods?.isNotEmpty() == true) {
            return filteredMethods.first()
        }
        // No match for the id: fall back to the first stored method
        if (storedPaymentMethods?.isNotEmpty() == true) {
            return storedPaymentMethods?.first()
        }
        return null
    }

    /**
     * Checks only the first entry's type; because storedPaymentMethods was filtered to one type,
     * that entry stands for the whole list, which is returned as is or replaced by null.
     */
    fun getStoredPaymentMethodsByType(method: String): List<StoredPaymentMethod>? {

        if (storedPaymentMethods?.isNotEmpty() == true) {
            if (storedPaymentMethods!![0].type == method)
            return storedPaymentMethods
        }
        return null
    }

    companion object

}
