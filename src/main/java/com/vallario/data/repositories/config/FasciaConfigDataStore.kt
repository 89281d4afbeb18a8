package com.vallario.data.repositories.config

import android.content.Context
import app.util.CountryLookup
import com.size.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * The settings of the store the app is on: the entry of R.raw.fascia_properties for the country the
 * shopper chose (kept in FasciaConfigPrefsFile, as FasciaConfig keeps it), else the first store.
 * The channel is the store's department channel for the device type. The shop API base URL is the
 * system property shop.api.url when set, else the string resource shop_api_url.
 */
class FasciaConfigDataStore(private val context: Context) {

    private val stores: JSONArray by lazy {
        context.resources.openRawResource(R.raw.fascia_properties).bufferedReader()
            .use { JSONObject(it.readText()).getJSONArray("stores") }
    }

    private val store: JSONObject
        get() = CountryLookup.findCountryOrFirst(
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_COUNTRY, "") ?: "",
            stores
        )

    val storeName: String get() = store.getString("store")

    val channelName: String
        get() {
            val device = if (context.resources.getBoolean(R.bool.isTablet)) "tablet" else "phone"
            return (store.optString("departmentChannel", null) ?: DEFAULT_CHANNEL) + device
        }

    val baseUrl: String
        get() = (System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.shop_api_url))
            .let { if (it.endsWith("/")) it else "$it/" }

    val oauth2storeCredential: String? get() = store.optString("OAuth2storeCredential", null)

    val apiKey: String? get() = store.optString("apiKeyOAuth", null)

    val socialWallApiKey: String? get() = store.optString("socialWallAPIKey", null)

    val socialWallStoryId: String? get() = store.optString("socialWallStoryId", null)

    val curalateDataSourceId: String? get() = store.optString("curalateDataSourceID", null)

    companion object {
        private const val PREFS_NAME = "FasciaConfigPrefsFile"
        private const val KEY_COUNTRY = "StoreCountryCode"
        private const val DEFAULT_CHANNEL = "android-app-"
        private const val BASE_URL_PROPERTY = "shop.api.url"
    }
}
