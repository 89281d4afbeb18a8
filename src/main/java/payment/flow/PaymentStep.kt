/*
 * Lists the payment flow steps; fromName normalizes both names before comparing them and returns
 * null when no step matches.
 */
package payment.flow

import text.normalize

enum class PaymentStep() {

    Initialize,
    Load,
    LoadPaymentReview,
    Authorize,
    Reauthorize,
    Finalize;

    companion object {
        fun fromName(name: String): PaymentStep? {
            PaymentStep.values().forEach { step ->
                if (step.name.normalize() == name.normalize()) {
                    return step
                }
            }
            return null
        }
    }
}
