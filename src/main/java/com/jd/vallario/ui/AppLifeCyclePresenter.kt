/*
 * Looks up a payment persisted earlier, asks the payments repository for its current result, and
 * tells the view which dialog to show. The observer calls checkAppVersion on each foreground
 * event, and start must run first so the view holds this presenter. Stored data is cleared once a
 * dialog is shown or the load fails. A started payment within its wait period, or a null result,
 * is kept for a later check.
 */
package com.jd.vallario.ui

import android.content.Context
import app.checkout.PaymentPersistRepository
import app.checkout.PaymentRepository2
import app.faq.callback.ResultCallback
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2
import app.commerce.RequestContext

class AppLifeCyclePresenter(
    private val view: `AppLifeCycleContract$View`,
    private val paymentPersistRepository: PaymentPersistRepository,
    private val paymentsRepository: PaymentRepository2
) : `AppLifeCycleContract$Presenter` {

    override fun start() {
        view.setPresenter(this)
    }

    override fun checkAppVersion(context: Context) {
        val paymentId = paymentPersistRepository.getPaymentId(context)
        val paymentMethodName = paymentPersistRepository.getPaymentType(context)
        val paymentTimestamp = paymentPersistRepository.getPaymentTimestamp(context)

        // Without both a stored id and a method name no request is made, so nothing is cleared
        // either.
        if (paymentId != null && paymentMethodName != null) {
            paymentsRepository.loadHostedPayment(
                context, RequestContext(context), paymentId,
                object : ResultCallback<PaymentResult2> {
                    override fun onSuccess(result: PaymentResult2?) {
                        // A null result leaves the stored payment untouched, so it is loaded again
                        // on the next foreground event.
                        result?.let {
                            // Maps the stored name to the numeric id the checkout screen receives,
                            // e.g. "PAYPAL" gives 2.
                            var paymentMethod: Int = getPaymentMethodId(paymentMethodName)
                            if (it.isPaid) {
                                view.showUpdateDialog(
                                    it.isPaid,
                                    it.paymentId,
                                    paymentMethod,
                                    it.orderId,
                                    it.status,
                                    paymentTimestamp,
                                    paymentMethodName
                                )
                                // Clearing after the dialog stops the same paid result from being
                                // shown on every later foreground event.
                                paymentPersistRepository.clearPayment(context)
                            } else if (it.status == "STARTED") {
                                // Pending payments are only reported once the wait period has passed
                                if (paymentPersistRepository.isTimeElapsed(
                                        context,
                                        System.currentTimeMillis(),
                                        600
                                    )
                                ) {
                                    view.showAppStatus(
                                        it.isPaid,
                                        it.paymentId,
                                        it.status,
                                        paymentTimestamp,
                                        paymentMethodName
                                    )
                                    paymentPersistRepository.clearPayment(context)
                                }
                            } else {
                                view.showAppStatus(
                                    it.isPaid,
                                    it.paymentId,
                                    it.status,
                                    paymentTimestamp,
                                    paymentMethodName
                                )
                                paymentPersistRepository.clearPayment(context)
                            }
                        }
                    }

                    // A failed load also clears the stored payment, so it is not retried.
                    override fun onError(errorCode: Int) {
                        paymentPersistRepository.clearPayment(context)
                    }
                })
        }
    }

    override fun checkAppStatus() {

    }

    /**
     * Unknown and null names fall back to 1, the same value as "CARD". Matching is exact and
     * case-sensitive, so "paypal" also gives 1.
     */
    private fun getPaymentMethodId(paymentMethod: String?): Int {
        return when (paymentMethod) {
            "QUAVITRA" -> 28
            "PAYPAL" -> 2
            "SOFORT" -> 6
            "WECHAT" -> 18
            "MASTERPASS" -> 9
            "GOOGLE PAY" -> 14
            "JDX PAY" -> 12
            "PAYPAL_EXPRESS" -> 13
            "KLARNA CREDIT" -> 8
            "TRUSTLY" -> 17
            "CARD" -> 1
            "IDEAL" -> 5
            "UNIONPAY" -> 19
            "CLEARPAY_EXPRESS" -> 29
            "GIROPAY" -> 7
            "VISA_CHECKOUT" -> 10
            "CLEARPAY" -> 16
            "AFTERPAY" -> 15
            "ALIPAY" -> 20
            else -> 1
        }
    }

}
