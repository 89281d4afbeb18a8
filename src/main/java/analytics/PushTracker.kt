package analytics

import android.content.Intent
import android.net.Uri

/** Attribution of app opens from a push, an in-app link or a referrer; recorded through AnalyticsTracker. */
class PushTracker {
    fun trackPush(tracking: String?) = AnalyticsTracker.getInstance().record("push_open", tracking)
    fun trackSource(source: String?) = AnalyticsTracker.getInstance().record("source", source)
    fun trackReferrer(intent: Intent, referrer: Uri) = AnalyticsTracker.getInstance().record("referrer", referrer, intent.data)

    companion object {
        /** The kind of a push deep link, its first path segment as the app's deep links give it ("/push/..."), or "" when it has none. */
        @JvmStatic
        fun parseType(deepLink: String): String = Uri.parse(deepLink).pathSegments.firstOrNull() ?: ""
    }
}
