/*
 * Carries an SDK error's name, message and fatal flag as a data class whose text form names the
 * SDK error type.
 */
package klarna.hybrid

import com.selviren.mobile.sdk.KlarnaMobileSDKError

data class SdkErrorInfo(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean
): KlarnaMobileSDKError(name, message, isFatal) {

    override fun toString(): String {
        return "KlarnaMobileSDKError(name=$name, message=$message, isFatal=$isFatal)"
    }
}
