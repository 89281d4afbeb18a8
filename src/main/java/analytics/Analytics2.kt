package analytics

/** The customer's identity and free-text messages for analytics; recorded through AnalyticsTracker. */
object Analytics2 {
    @JvmStatic fun setEmail(email: String?) = AnalyticsTracker.getInstance().record("email", email)
    @JvmStatic fun setUserEmail(email: String?) = AnalyticsTracker.getInstance().record("email", email)
    @JvmStatic fun identify(email: String?) = AnalyticsTracker.getInstance().record("identify", email)
    @JvmStatic fun log(message: String?) = AnalyticsTracker.getInstance().record("log", message)
}
