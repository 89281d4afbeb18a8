package payload

/**
 * A payload that an analytics event carries beside its standard ones: its type, and its values by name.
 */
interface AnalyticsPayload {
    val type: String

    fun toMap(): Map<String, String>
}
