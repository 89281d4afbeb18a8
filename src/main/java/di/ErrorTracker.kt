package di

import analytics.ConfigPrecondition
import android.util.Log

/**
 * The payments SDK's record of errors and events: each names what happened, with an optional message, and is
 * written to the Android log under the name of the component that reports it.
 */
object ErrorTracker {

    class Event(val name: String, val message: String?)

    fun createEvent(component: SdkComponent?, event: ConfigPrecondition): Event = Event(event.value, null)

    fun createErrorEvent(component: SdkComponent?, name: String, message: String?): Event = Event(name, message)

    fun logEvent(component: SdkComponent?, event: Event) {
        val tag = component?.javaClass?.simpleName ?: "ErrorTracker"
        Log.i(tag, if (event.message == null) event.name else "${event.name}: ${event.message}")
    }
}
