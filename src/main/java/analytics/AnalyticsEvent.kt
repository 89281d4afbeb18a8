package analytics

/** Categories of the events that AnalyticsTracker records. */
class AnalyticsEvent {
    enum class Category { SEARCH }
}
