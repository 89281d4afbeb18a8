/*
 * Builds the messages sent to the web payments wrapper for the initialize, load, authorize and
 * finalize actions. Each public builder puts string parameters into a map keyed by actionType and
 * hands it to buildMessage. buildMessage fixes the message name, sender and receiver and gives
 * each message a new id. The load, authorize and finalize builders first run the raw session data
 * through parseSessionData. Both the parsed and the raw forms are sent, with the literal string
 * "null" standing in for any null.
 */
package klarna.payments.bridge

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import di.ErrorTracker
import di.SdkComponent
import errors.ErrorFactory
import session.SessionDataParser

internal class WebViewMessages {
    /**
     * This class can build the [WebViewMessage] objects that are sent to the payments wrapper.
     */
    companion object MessageBuilder {

        /**
         * This builder takes no session data, so nothing is parsed and parsing cannot fail here.
         */
        fun initializeMessage(clientToken: String, returnUrl: String): WebViewMessage {
            return buildMessage(mapOf(
                    "actionType" to "initialize",
                    "clientToken" to clientToken,
                    "returnUrl" to returnUrl)
            )
        }

        fun finalizeMessage(sdkComponent: SdkComponent?, category: String, sessionData: String?): WebViewMessage {
            val parsedSessionData = parseSessionData(sdkComponent, sessionData)
            return buildMessage(mapOf(
                    "actionType" to "finalize",
                    "paymentMethodCategories" to category,
                    "sessionData" to (parsedSessionData ?: "null"),
                    "sessionDataString" to (sessionData ?: "null")
            ))
        }

        fun authorizeMessage(sdkComponent: SdkComponent?, category: String, sessionData: String?, autoFinalize: Boolean): WebViewMessage {
            val parsedSessionData = parseSessionData(sdkComponent, sessionData)
            // autoFinalize is turned into "true" or "false" because every parameter value must be
            // a String.
            return buildMessage(mapOf(
                    "actionType" to "authorize",
                    "paymentMethodCategories" to category,
                    "sessionData" to (parsedSessionData ?: "null"),
                    "sessionDataString" to (sessionData ?: "null"),
                    "autoFinalize" to autoFinalize.toString()
            ))
        }

        fun loadMessage(sdkComponent: SdkComponent?, category: String, sessionData: String?): WebViewMessage {
            val parsedSessionData = parseSessionData(sdkComponent, sessionData)
            return buildMessage(mapOf(
                    "actionType" to "load",
                    "paymentMethodCategories" to category,
                    "sessionData" to (parsedSessionData ?: "null"),
                    "sessionDataString" to (sessionData ?: "null")
            ))
        }

        /**
         * Every message has the same name, sender and receiver. Only the params and the id from
         * newMessageId differ between messages.
         */
        private fun buildMessage(params: Map<String, String>): WebViewMessage {
            return WebViewMessage(
                    "actionToComponent",
                    "Native",
                    "KlarnaPaymentsWrapper",
                    WebViewMessage.newMessageId(),
                    params
            )
        }

        /**
         * Returns null for null input, and also when the parser throws. A failure is printed and
         * tracked as a failedToParseSessionData error with the exception message, so the exception
         * never reaches the builders.
         */
        private fun parseSessionData(sdkComponent: SdkComponent?, sessionData: String?): String? {
            return try {
                sessionData?.let { SessionDataParser.parse(it) }
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorTracker.track(
                        sdkComponent = sdkComponent,
                        error = ErrorFactory.create(
                                sdkComponent = sdkComponent,
                                identifier = "failedToParseSessionData",
                                message = "Failed to parse session data ${e.message}"
                        )
                )
                null
            }
        }
    }
}
