/*
 * Returns the stored user id, or on first use a new one from the random generator, written to
 * private preferences before it is returned.
 */
package com.vallario.data.common

import android.content.Context

/** Generates the id once and keeps it in the app's preferences. */
class UniqueUserIDGeneratorDefault(
    private val context: Context,
    private val randomIDGenerator: RandomIDGenerator
) : UniqueUserIDGenerator {

    override fun getUniqueUserID(): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // A missing key gives null, which is what sends the first call to the generator.
        return preferences.getString(KEY_USER_ID, null)
            ?: randomIDGenerator.generate().also { preferences.edit().putString(KEY_USER_ID, it).apply() }
    }

    private companion object {
        const val PREFERENCES = "unique_user_id"
        const val KEY_USER_ID = "user_id"
    }
}
