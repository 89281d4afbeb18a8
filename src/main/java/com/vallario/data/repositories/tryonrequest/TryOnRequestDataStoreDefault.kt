package com.vallario.data.repositories.tryonrequest

import android.content.Context
import com.vallario.data.common.UniqueUserIDGenerator

/**
 * The device's own user id for try-on requests, and the store the last request went to, kept in
 * private SharedPreferences.
 */
class TryOnRequestDataStoreDefault(
    private val context: Context,
    private val randomUUidGenerator: UniqueUserIDGenerator
) : TryOnRequestDataStore {

    private val preferences get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getUserId(): String = randomUUidGenerator.getUniqueUserID()

    override fun saveStoreId(storeId: String) {
        preferences.edit().putString(KEY_STORE_ID, storeId).apply()
    }

    override fun getStoreId(): String? = preferences.getString(KEY_STORE_ID, null)

    companion object {
        private const val PREFS_NAME = "TryOnRequestPrefsFile"
        private const val KEY_STORE_ID = "storeId"
    }
}
