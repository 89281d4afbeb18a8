/*
 * A payload of type "payment" whose action is the step's name, or null when no step is given.
 */
package payload

import payment.flow.PaymentStep

internal data class PaymentPayload(private val action: String?) : Payload {
    override val type = "payment"

    override fun toMap() = mutableMapOf("action" to action)

    companion object Factory {
        fun create(action: PaymentStep?) = PaymentPayload(action?.name)
    }
}
