package sdk

import analytics.ConfigPrecondition
import di.ErrorTracker
import di.SdkComponent

/**
 * Shorthands of a payments SDK component for its error tracker: the event of a precondition, an
 * error event under a key, and recording either.
 */
fun SdkComponent.eventFor(precondition: ConfigPrecondition): ErrorTracker.Event = ErrorTracker.createEvent(this, precondition)

fun SdkComponent.eventForKey(key: String, message: String?): ErrorTracker.Event = ErrorTracker.createErrorEvent(this, key, message)

fun SdkComponent.report(event: ErrorTracker.Event) = ErrorTracker.logEvent(this, event)
