/*
 * Maps the type strings of microsite messages to enum constants.
 */
package com.jd.vallario.ui.microsite.models

enum class MessageType(val type: String) {
    OAUTH_GET("oauth-get"),
    OAUTH_REFRESH("oauth-refresh"),
    CLOSE("close"),
    SHARE("share"),
    SHARE_IMAGE("share-image"),
    EXTERNAL_URL("navigate-to-external"),
    ADD_TO_CALENDAR("calendar-event"),
    NOTIFICATION_SUBSCRIBE("notification-subscribe"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Scans every constant in order; a null or unmatched type yields UNKNOWN instead of
         * throwing, so callers always get a value.
         */
        fun fromType(type: String?): MessageType {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }

            return UNKNOWN
        }
    }
}
