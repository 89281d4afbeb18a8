package analytics

/** Kinds that analytics events are tagged with. */
object AnalyticsEvents {
    enum class ClickSource { BANNER, MENU }
    enum class EventType { SEARCH }
    enum class CustomerType { RETURNING }
}
