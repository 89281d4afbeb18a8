package com.vallario.data.repositories.livesearch

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.entities.livesearch.Keyword

/**
 * The shopper's recent searches, newest first, kept as one JSON array in private SharedPreferences.
 */
class LiveSearchLocalDataStoreDefault(private val context: Context) : LiveSearchLocalDataStore {

    private val preferences get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A term searched before moves to the front instead of being stored twice.
     */
    override fun addRecentSearch(searchTerm: String) {
        val keyword = Keyword(searchTerm)
        val keywords = getRecentSearches().toMutableList()
        keywords.remove(keyword)
        keywords.add(0, keyword)
        preferences.edit().putString(PREFS_KEY, Gson().toJson(keywords)).apply()
    }

    override fun getRecentSearches(): List<Keyword> {
        val json = preferences.getString(PREFS_KEY, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Keyword>>() {}.type)
    }

    override fun clearRecentSearches() {
        preferences.edit().remove(PREFS_KEY).apply()
    }

    companion object {
        private const val PREFS_NAME = "LiveSearchPrefsFile"
        private const val PREFS_KEY = "recentSearches"
    }
}
