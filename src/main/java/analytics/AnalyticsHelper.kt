package analytics

/** Login form analytics; recorded through AnalyticsTracker. */
object AnalyticsHelper {
    @JvmStatic fun trackEmailSuggestion(suggestion: String?) = AnalyticsTracker.getInstance().record("email_suggestion", suggestion)
}
