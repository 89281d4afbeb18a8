package com.jd.vallario.ui.microsite.models

import com.jd.vallario.ui.microsite.notification.Notification

/**
 * The data of a bridge message: what the page asks for, and the outcome the app reports back.
 */
class Data {
    var logout: Boolean? = null
    var url: String? = null
    var title: String? = null
    var text: String? = null
    var imageUrl: String? = null
    var shareText: String? = null
    var calendarEntries: MutableList<CalendarEntry>? = null
    var notifications: MutableList<Notification>? = null
    var success = false
    var failureReason: String? = null
    var payload: Payload? = null
}
