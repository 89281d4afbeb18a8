/*
 * An analytics payload of type "event" that describes a payment step, the payment methods and the
 * initialize and authorize flags.
 */
package payload

import payment.flow.PaymentStep

data class EventPayload(
    private val paymentStep: PaymentStep?,
    private val paymentMethods: List<String>?,
    private val initialize: Boolean?,
    private val authorize: Boolean?
) : Payload {
    override val type = "event"

    /**
     * A null field gives a null value. The methods are joined with commas and no spaces, so
     * ["card","klarna"] gives "card,klarna".
     */
    override fun toMap() = mutableMapOf(
        "paymentStep" to paymentStep?.name,
        "paymentMethods" to paymentMethods?.joinToString(","),
        "initialize" to initialize?.toString(),
        "authorize" to authorize?.toString()
    )

    companion object Factory {
        fun create(paymentStep: PaymentStep?, paymentMethods: List<String>?, initialize: Boolean?, authorize: Boolean?) =
            EventPayload(paymentStep, paymentMethods, initialize, authorize)
    }
}
