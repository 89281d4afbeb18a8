package analytics

/** The e-mail address that basket analytics are attributed to; recorded through AnalyticsTracker. */
object EmailTracker {
    @JvmStatic fun setUserEmail(email: String?) = AnalyticsTracker.getInstance().record("email", email)
}
