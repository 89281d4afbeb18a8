/*
 * Payments SDK error that adds an optional action and an optional list of invalid fields to the
 * base SDK error. It overrides equals, hashCode and toString so that two errors with the same five
 * values compare equal.
 */
package payments

import com.selviren.mobile.sdk.KlarnaMobileSDKError

class PaymentsSdkError(
    name: String,
    message: String,
    isFatal: Boolean,
    private val action: String?,
    internal val invalidFields: List<String>?,
) : KlarnaMobileSDKError(name, message, isFatal) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is-check rather than a class comparison, so subclass instances can also compare
        // equal.
        if (other !is PaymentsSdkError) return false

        return action == other.action
            && invalidFields == other.invalidFields
            && name == other.name
            && message == other.message
            && isFatal == other.isFatal
    }

    /**
     * Hashes the same five values that equals compares, with 31 as the multiplier. A null action
     * or a null field list adds 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (if (isFatal) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (invalidFields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "KlarnaPaymentsSDKError(name=$name, message=$message, isFatal=$isFatal, action=$action, invalidFields=$invalidFields)"
    }

    companion object
}
