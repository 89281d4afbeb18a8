/*
 * Holds one calendar entry exchanged with the microsite as Gson JSON, with action read from the
 * key eventAction; results are written back into this object.
 */
package com.jd.vallario.ui.microsite.models

import com.google.gson.annotations.SerializedName

class CalendarEntry {
    var eventId: Long? = null
    var title: String? = null
    var notes: String? = null
    var startTime: String? = null
    var endTime: String? = null

    @SerializedName("eventAction")
    var action: String? = null
    var success = false
    var failureReason: String? = null

    companion object
}
