package di

import analytics.ConfigPrecondition
import android.util.Log
import payload.Payload
import views.PaymentViewHolder

/**
 * The payments SDK's record of errors and events: each names what happened, with an optional message, the
 * payloads and parameters it was given, and is written to the Android log under the name of the component that
 * reports it.
 */
object ErrorTracker {

    class Event(val name: String, val message: String?) {
        val payloads = mutableListOf<Payload>()
        val params = mutableMapOf<String, String?>()

        fun withPayload(payload: Payload): Event = apply { payloads.add(payload) }

        fun withParams(values: Map<String, String?>): Event = apply { params.putAll(values) }

        fun withPaymentView(view: PaymentViewHolder?): Event =
            withParams(mapOf("paymentView" to view?.javaClass?.simpleName))

        override fun toString(): String {
            val text = StringBuilder(name)
            message?.let { text.append(": ").append(it) }
            payloads.forEach { text.append(' ').append(it.type).append('=').append(it.toMap()) }
            if (params.isNotEmpty()) text.append(' ').append(params)
            return text.toString()
        }
    }

    fun createEvent(component: SdkComponent?, event: ConfigPrecondition): Event = Event(event.value, null)

    fun createErrorEvent(component: SdkComponent?, name: String, errorMessage: String?): Event = Event(name, errorMessage)

    fun logEvent(sdkComponent: SdkComponent?, errorVerboseLog: Event) {
        val tag = sdkComponent?.javaClass?.simpleName ?: "ErrorTracker"
        Log.i(tag, errorVerboseLog.toString())
    }

    fun track(sdkComponent: SdkComponent?, error: Event) = logEvent(sdkComponent, error)
}
