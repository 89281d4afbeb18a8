package com.vallario.data.repositories.payment

import com.vallario.domain.common.Result
import com.vallario.domain.entities.payment.HostedPaymentType
import com.vallario.domain.entities.payment.PaymentMethod
import com.vallario.domain.entities.payment.afterpay.AfterPayInitPaymentResponse
import com.vallario.domain.entities.payment.clearpayexpress.ClearPayExpressInitResponse
import com.vallario.domain.entities.payment.googlepay.GooglePayTransactionResponse
import com.vallario.domain.entities.payment.hoolah.HoolahInitResponse
import com.vallario.domain.entities.payment.hosted.HostedPaymentResponse
import com.vallario.domain.entities.payment.hosted.PaymentResult
import com.vallario.domain.entities.payment.ideal.IdealInitPaymentResponse
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers
import com.vallario.domain.entities.payment.klarna.KlarnaInitPaymentResponse
import com.vallario.domain.entities.payment.quavitra.QuavitraInitResponse
import com.vallario.domain.entities.payment.paypal.Paypal
import com.vallario.domain.entities.payment.rely.RelyPaymentInitResponse
import com.vallario.domain.repositories.PaymentRepository

/**
 * Repository that passes each payment call to paymentDataSource. For most init calls it also
 * records the returned payment ID and a type label in paymentDataStore, but only when the call
 * returns Result.Success; complete, verify, confirm, lookup and pay calls only forward their
 * arguments and store nothing.
 */
internal class PaymentRepositoryDefault(
    private val paymentDataSource: PaymentDataSource,
    private val paymentDataStore: PaymentDataStore
) : PaymentRepository {

    /**
     * The stored label comes from getPaymentType(pageType) rather than a literal, so every
     * pageType is saved as "CARD" on this path.
     */
    override suspend fun initHostedPayment(
        sessionId: String,
        pageType: HostedPaymentType
    ): Result<HostedPaymentResponse> {
        val result = paymentDataSource.initHostedPayment(sessionId, pageType)
        // A failed result is returned unchanged and savePaymentID is not called, so this call
        // leaves the store exactly as an earlier successful init left it.
        if (result is Result.Success) {
            // This response exposes its ID as ID, while the Afterpay, Klarna, Rely and PayPal
            // responses use iD; each init reads the field its own response type declares.
            paymentDataStore.savePaymentID(result.data.ID, getPaymentType(pageType))
        }
        return result
    }

    /**
     * These three getters read the values written by the most recent savePaymentID call from any
     * init method, not only the hosted one.
     */
    override fun getPaymentId(): String = paymentDataStore.paymentId
    override fun getPaymentType(): String = paymentDataStore.paymentType
    override fun getPaymentTimeStamp(): Long = paymentDataStore.paymentTimeStamp

    /**
     * The timestamp is passed in rather than read here, so a caller can check
     * getPaymentTimeStamp() or any other time; the expiry rule itself is in paymentDataStore.
     */
    override fun isPaymentExpired(setAtTimeMillis: Long, daysLeft: Int): Boolean =
        paymentDataStore.isPaymentExpired(setAtTimeMillis, daysLeft)

    /**
     * Nothing in this class calls this, so clearing the stored ID after a payment completes or
     * fails is left to the caller.
     */
    override fun clearPaymentDetails() {
        paymentDataStore.clearPaymentDetails()
    }

    override suspend fun initAfterpayPayment(sessionId: String): Result<AfterPayInitPaymentResponse> {
        val result = paymentDataSource.initAfterpayPayment(sessionId)
        if (result is Result.Success) {
            // Saved with the fixed label "AFTERPAY", whatever the response contains.
            paymentDataStore.savePaymentID(result.data.iD, "AFTERPAY")
        }
        return result
    }

    /**
     * Completion takes only the session ID; the stored payment ID is neither read nor cleared
     * here.
     */
    override suspend fun completeAfterPayPayment(sessionId: String): Result<PaymentResult> =
        paymentDataSource.completeAfterPayPayment(sessionId)

    /**
     * Although a HostedPaymentType is passed, the stored label is fixed. Example: HOOLAH_BNPL
     * through this method stores "HOOLAH_BNPL", but the same type through initHostedPayment stores
     * "CARD".
     */
    override suspend fun initHoolahPayment(
        sessionId: String,
        hostedPaymentType: HostedPaymentType
    ): Result<HoolahInitResponse> {
        val result = paymentDataSource.initHoolahPayment(sessionId, hostedPaymentType)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(result.data.ID, "HOOLAH_BNPL")
        }
        return result
    }

    override suspend fun completeHoolahPayment(sessionId: String): Result<PaymentResult> =
        paymentDataSource.completeHoolahPayment(sessionId)

    override suspend fun initIdealPayment(
        sessionId: String,
        issuerId: String,
        returnUrl: String
    ): Result<IdealInitPaymentResponse> {
        // issuerId and returnUrl are passed through unchecked; getIdealPaymentIssuersList is the
        // method here that fetches the issuer list.
        val result = paymentDataSource.initIdealPayment(sessionId, issuerId, returnUrl)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(result.data.ID, "IDEAL")
        }
        return result
    }

    override suspend fun completeIdealPayment(
        sessionId: String,
        orderId: String
    ): Result<PaymentResult> =
        paymentDataSource.completeIdealPayment(sessionId, orderId)

    override suspend fun getIdealPaymentIssuersList(sessionId: String): Result<IdealPaymentIssuers> =
        paymentDataSource.getIdealPaymentIssuersList(sessionId)

    override suspend fun initKlarnaPayment(sessionId: String): Result<KlarnaInitPaymentResponse> {
        val result = paymentDataSource.initKlarnaPayment(sessionId)
        if (result is Result.Success) {
            // This label contains a space where the other labels use underscores, so any code
            // matching stored types must use exactly "KLARNA CREDIT".
            paymentDataStore.savePaymentID(result.data.iD, "KLARNA CREDIT")
        }
        return result
    }

    override suspend fun completeKlarnaPayment(
        sessionId: String,
        orderId: String
    ): Result<PaymentResult> =
        paymentDataSource.completeKlarnaPayment(sessionId, orderId)

    /**
     * As with Hoolah, this path stores "QUAVITRA", while HostedPaymentType.QUAVITRA sent through
     * initHostedPayment is stored as "CARD".
     */
    override suspend fun initQuavitraPayment(
        sessionId: String,
        pageType: HostedPaymentType
    ): Result<QuavitraInitResponse> {
        val result = paymentDataSource.initQuavitraPayment(sessionId, pageType)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(result.data.ID, "QUAVITRA")
        }
        return result
    }

    override suspend fun completeQuavitraPayment(
        sessionId: String,
        orderId: String
    ): Result<PaymentResult> =
        paymentDataSource.completeQuavitraPayment(sessionId, orderId)

    override suspend fun initRelyPayment(
        sessionId: String,
        hostedPaymentType: HostedPaymentType
    ): Result<RelyPaymentInitResponse> {
        // Stores "RELY" regardless of hostedPaymentType.
        val result = paymentDataSource.initRelyPayment(sessionId, hostedPaymentType)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(result.data.iD, "RELY")
        }
        return result
    }

    override suspend fun completeRelyPayment(sessionId: String): Result<PaymentResult> =
        paymentDataSource.completeRelyPayment(sessionId)

    /**
     * Returns the same response type as initHostedPayment and stores the same "CARD" label, so the
     * two paths leave the same stored type.
     */
    override suspend fun initSavedCardPayment(
        sessionId: String,
        cardId: String
    ): Result<HostedPaymentResponse> {
        val result = paymentDataSource.initSavedCardPayment(sessionId, cardId)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(result.data.ID, "CARD")
        }
        return result
    }

    /**
     * Completes with a callback URL rather than an order ID.
     */
    override suspend fun completeHostedPayment(
        sessionId: String,
        callBackUrl: String
    ): Result<PaymentResult> =
        paymentDataSource.completeHostedPayment(sessionId, callBackUrl)

    /**
     * Stores "PAYPAL_EXPRESS"; completePaypalExpress and confirmPaypal below do not update the
     * store.
     */
    override suspend fun initPaypalExpress(sessionId: String): Result<Paypal> {
        val result = paymentDataSource.initPaypalExpress(sessionId)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(result.data.iD, "PAYPAL_EXPRESS")
        }
        return result
    }

    override suspend fun completePaypalExpress(
        sessionId: String,
        orderId: String,
        payerId: String
    ): Result<PaymentResult> =
        paymentDataSource.completePaypalExpress(sessionId, orderId, payerId)

    /**
     * Returns a HostedPaymentResponse but, unlike initHostedPayment and initSavedCardPayment, does
     * not save its ID, so any entry saved by initPaypalExpress stays in place.
     */
    override suspend fun confirmPaypal(
        sessionId: String,
        payerID: String,
        paymentID: String
    ): Result<HostedPaymentResponse> =
        paymentDataSource.confirmPaypal(sessionId, payerID, paymentID)

    /**
     * Stores "CLEARPAY_EXPRESS"; completion and verification below take the same session and order
     * IDs but store nothing.
     */
    override suspend fun initClearpayExpress(sessionId: String): Result<ClearPayExpressInitResponse> {
        val result = paymentDataSource.initClearPayExpress(sessionId)
        if (result is Result.Success) {
            paymentDataStore.savePaymentID(
                result.data.ID,
                "CLEARPAY_EXPRESS"
            )
        }
        return result
    }

    override suspend fun completeClearPayExpress(
        sessionId: String,
        orderId: String
    ): Result<PaymentResult> =
        paymentDataSource.completeClearPayExpress(sessionId, orderId)

    /**
     * Gift card and Google Pay have no init step here and save nothing, so getPaymentId() still
     * returns whatever an earlier init stored.
     */
    override suspend fun payWithGiftCardPayment(sessionId: String): Result<PaymentResult> =
        paymentDataSource.payWithGiftCardPayment(sessionId)

    override suspend fun payWithGooglePay(
        sessionId: String,
        paymentToken: String
    ): Result<GooglePayTransactionResponse> =
        paymentDataSource.payWithGooglePay(sessionId, paymentToken)

    override suspend fun getPaymentDetails(sessionId: String): Result<PaymentResult> =
        paymentDataSource.getPaymentDetails(sessionId)

    override suspend fun getPaymentMethods(cartId: String): Result<List<PaymentMethod>> =
        paymentDataSource.getPaymentMethods(cartId)

    override suspend fun verifyClearPayExpress(
        sessionId: String,
        orderId: String
    ): Result<PaymentResult> =
        paymentDataSource.verifyClearPayExpress(sessionId, orderId)

    // Every hosted payment type is stored as a card payment.
    private fun getPaymentType(type: HostedPaymentType): String = when (type) {
        // The when has no else branch, so adding a HostedPaymentType constant fails to compile
        // until it is listed here. Example: HostedPaymentType.RELY maps to "CARD" here, unlike
        // initRelyPayment, which stores "RELY".
        HostedPaymentType.CARD,
        HostedPaymentType.PAYPAL,
        HostedPaymentType.IDEAL,
        HostedPaymentType.SOFORT,
        HostedPaymentType.GIROPAY,
        HostedPaymentType.MASTERPASS,
        HostedPaymentType.VISA_CHECKOUT,
        HostedPaymentType.WECHAT,
        HostedPaymentType.UNIONPAY,
        HostedPaymentType.ALIPAY,
        HostedPaymentType.ENTERCASH,
        HostedPaymentType.TOUCHN_GO_EWALLET,
        HostedPaymentType.BOOST,
        HostedPaymentType.GRABPAY,
        HostedPaymentType.RAZERPAY,
        HostedPaymentType.FPX,
        HostedPaymentType.HOOLAH_BNPL,
        HostedPaymentType.RELY,
        HostedPaymentType.QUAVITRA,
        HostedPaymentType.CLEARPAY_EXPRESS -> "CARD"
    }
}
