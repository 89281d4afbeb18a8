/*
 * Forwards each payment repository call to a PaymentServiceDataSource, passing the same arguments
 * in the same order and returning its Result unchanged, so any error handling or mapping lives in
 * the data source. The calls cover listing methods for a cart and initialising, pre-checking,
 * updating and completing a payment. The class holds no state of its own and imposes no order
 * between the calls.
 */
package com.vallario.data.repositories.payment

import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.PaymentMethodsPayload
import com.vallario.domain.entities.payment.initpayment.InitPaymentPayload
import com.vallario.domain.entities.payment.paymentmethods.PaymentMethodsResponse
import com.vallario.domain.entities.payment.paymentresult.CardPaymentResult
import com.vallario.domain.entities.payment.paymentresult.PaymentRequestPayload
import com.vallario.domain.entities.payment.paymentresult.PaymentUpdatePayload
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentPayload
import com.vallario.domain.entities.payment.prepaymentcheck.PrePaymentResponse
import com.vallario.domain.entities.payment.response.PaymentResponse
import com.vallario.domain.repositories.PaymentServiceRepository

/**
 * The injected data source is the only collaborator, so replacing it changes the behaviour of
 * every method here.
 */
class PaymentServiceRepositoryDefault(
    private val paymentDataSource: PaymentServiceDataSource
) : PaymentServiceRepository {

    /**
     * Unlike the other calls, this takes no order or payment id, only the cart id and payload.
     */
    override suspend fun getAvailableMethodsForCart(
        cartId: String,
        payload: PaymentMethodsPayload
    ): Result<PaymentMethodsResponse> = paymentDataSource.getAvailableMethodsForCart(
        cartId, payload
    )

    /**
     * Shares its Result<PaymentResponse> type with updatePayment.
     */
    override suspend fun initPayment(
        cartId: String,
        orderId: String,
        payload: InitPaymentPayload
    ): Result<PaymentResponse> = paymentDataSource.initPayment(
        cartId, orderId, payload
    )

    override suspend fun prePaymentCheck(
        cartId: String,
        orderId: String,
        payload: PrePaymentPayload
    ): Result<PrePaymentResponse> = paymentDataSource.prePaymentCheck(cartId, orderId, payload)

    /**
     * Identified by paymentUuid rather than orderId. It is one of the two calls that pass a
     * countryCode, and the argument order must match the data source's signature.
     */
    override suspend fun updatePayment(
        paymentUuid: String,
        cartId: String,
        payload: PaymentUpdatePayload,
        countryCode: String
    ): Result<PaymentResponse> = paymentDataSource.updatePayment(
        paymentUuid, cartId, payload, countryCode
    )

    /**
     * Returns CardPaymentResult rather than the PaymentResponse that initPayment and updatePayment
     * return.
     */
    override suspend fun completePayment(
        cartId: String,
        orderId: String,
        payload: PaymentRequestPayload,
        countryCode: String
    ): Result<CardPaymentResult> = paymentDataSource.completePayment(
        cartId, orderId, payload, countryCode
    )
}
