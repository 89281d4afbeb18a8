package errors

import di.ErrorTracker
import di.SdkComponent

/**
 * Makes the error events of the payments SDK, under an identifier with a message.
 */
object ErrorFactory {
    fun create(sdkComponent: SdkComponent?, identifier: String, message: String?): ErrorTracker.Event =
        ErrorTracker.createErrorEvent(sdkComponent, identifier, message)
}
