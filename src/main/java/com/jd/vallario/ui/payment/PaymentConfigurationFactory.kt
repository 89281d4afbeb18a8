/*
 * Maps an Adyen method type to this app's configuration: "scheme" gives the card configuration,
 * "ideal" gives the iDEAL configuration, and any other type, including unknown ones, gives null.
 */
package com.jd.vallario.ui.payment

import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.base.InputData
import com.adyen.checkout.components.base.OutputData
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.jd.vallario.ui.payment.card.CardPaymentConfiguration
import com.jd.vallario.ui.payment.ideal.IdealPaymentConfiguration

object PaymentConfigurationFactory {

    /**
     * The caller picks E and the casts to PaymentConfiguration<E> are unchecked, so a mismatched E
     * only shows up where the returned configuration is used.
     */
    fun <E : BasePaymentComponent<out Configuration, out InputData, out OutputData, out PaymentComponentState<out PaymentMethodDetails>>> createPaymentConfiguration(
        methodType: String
    ): PaymentConfiguration<E>? {
        return if (methodType == "scheme") {
            CardPaymentConfiguration() as PaymentConfiguration<E>
        } else if (methodType == "ideal") {
            IdealPaymentConfiguration() as PaymentConfiguration<E>
        } else {
            null
        }
    }
}
