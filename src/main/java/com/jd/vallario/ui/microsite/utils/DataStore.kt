/*
 * Keeps the microsite notification list as one Gson JSON string under key "notifications" in the
 * private "launches_preferences" SharedPreferences. The caller serializes the string before
 * passing it to saveNotifications. getSavedNotifications parses it back into a list of
 * Notification.
 */
package com.jd.vallario.ui.microsite.utils

import android.content.Context
import app.log.Diagnostics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.jd.vallario.ui.microsite.notification.Notification
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

@Instrumented
object DataStore {


    fun getSavedNotifications(context: Context): MutableList<Notification>? {
        val preferences = context.applicationContext.getSharedPreferences(
            "launches_preferences",
            Context.MODE_PRIVATE
        )
        try {
            // The TypeToken carries the generic element type, so Gson builds Notification objects
            // for the list.
            val notificationListType: Type = object : TypeToken<ArrayList<Notification>?>() {}.getType()
            // When nothing has been saved, the default "" parses to null. Callers therefore get
            // null in that case as well as on malformed JSON.
            return Gson().fromJson(preferences.getString("notifications", ""), notificationListType)
        } catch (e: JsonParseException) {
            Diagnostics.recordException(e, true)
        }
        return null
    }


    fun saveNotifications(context: Context, string: String?) {

        val editor = context.getSharedPreferences(
            "launches_preferences",
            Context.MODE_PRIVATE
        ).edit()
        // A null string leaves the stored list unchanged. apply() commits the edit asynchronously.
        if (string != null) {
            editor.putString("notifications", string)
        }
        editor.apply()

    }

}
