/*
 * Keeps the customer's OAuth session in the private shared-preferences file named by OAUTH2_TOKEN.
 * saveRefreshToken writes the tokens, the refresh expiry and the customer id, and the getters read
 * them back. logout and reset both wipe the whole file. isLoggedIn is worked out from that stored
 * state, so it can only turn true after saveRefreshToken has stored a customer id and a refresh
 * expiry still in the future. A null Context is treated as nothing stored: getters return null,
 * checks return false and writes are skipped.
 */
package com.vallario.data.extras

import android.content.Context
import com.vallario.domain.entities.customer.AccessToken

object CustomerRepository {

    /**
     * Name of the preferences file; every key below is stored inside this one file.
     */
    private const val OAUTH2_TOKEN = "oauth2.0token"
    private const val ACCESS_TOKEN = "token"
    private const val REFRESH_TOKEN = "refresh_token"
    private const val BILLING_ADDRESS = "billingAddress"
    private const val DELIVERY_ADDRESS = "deliveryAddress"
    private const val REFRESH_TOKEN_EXPIRY = "refreshTokenExpiry"
    private const val CUSTOMER_ID_OAUTH2 = "customer_id"
    /**
     * Holds the customer value exactly as received, while CUSTOMER_ID_OAUTH2 holds only its last
     * path segment.
     */
    private const val CUSTOMER_ID_OAUTH2_WITH_URL = "customer_id_with_url"

    fun isLoggedIn(context: Context?): Boolean {
        context?.apply {
            // Both a stored customer id and an unexpired refresh token are required; the access
            // token expiry is not checked here.
            return (getCustomerId(this) != null && isRefreshTokenValid(this))
        }
        return false
    }

    fun logout(context: Context?) {
        deleteAccessAndRefreshToken(context)
    }

    fun isAccessTokenValid(token: AccessToken?): Boolean {
        return token?.let {
            // Compares wall-clock milliseconds, so an expiry equal to the current time still
            // counts as valid.
            return System.currentTimeMillis() <= it.accessTokenExpiryTime
        } ?: false
    }

    fun isRefreshTokenValid(context: Context?): Boolean {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            // A missing expiry reads as 0, so a session that was never saved is reported as
            // expired.
            val refreshTokenExpiry = editPreferences.getLong(REFRESH_TOKEN_EXPIRY, 0L)
            if (System.currentTimeMillis() <= refreshTokenExpiry) {
                return true
            }
        }
        return false
    }

    fun getRefreshToken(context: Context?): String? {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            return editPreferences.getString(REFRESH_TOKEN, null)
        }
        return null
    }

    fun getCustomerId(context: Context?): String? {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            return editPreferences.getString(CUSTOMER_ID_OAUTH2, null)
        }
        return null
    }

    fun getAccessToken(context: Context?): String? {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            return editPreferences.getString(ACCESS_TOKEN, null)
        }
        return null
    }

    private fun deleteAccessAndRefreshToken(context: Context?) {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            // commit writes synchronously, so an isLoggedIn call straight after logout already
            // sees the cleared file.
            editPreferences.edit().clear().commit()
        }
    }

    fun reset(context: Context?) {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            val spEditor = editPreferences.edit()
            spEditor.clear()
            spEditor.commit()
        }
    }

    fun saveRefreshToken(context: Context?, accessToken: AccessToken) {
        context?.apply {
            val editPreferences = getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            val spEditor = editPreferences.edit()
            spEditor.putString(REFRESH_TOKEN, accessToken.refreshToken)
            spEditor.putString(ACCESS_TOKEN, accessToken.accessToken)
            spEditor.putLong(REFRESH_TOKEN_EXPIRY, accessToken.refreshTokenExpiryTime)
            spEditor.putString(CUSTOMER_ID_OAUTH2_WITH_URL, accessToken.customerID)
            // The customer id is the last path segment of the customer URL
            accessToken.customerID?.split("/")?.let {
                // For example "customers/abc/123" splits into ["customers", "abc", "123"] and
                // "123" is stored; a value without "/" is stored unchanged.
                spEditor.putString(CUSTOMER_ID_OAUTH2, it[it.size - 1])
            } ?: kotlin.run {
                // Reached only when customerID is null, because split always returns at least one
                // element; putString with null removes the key.
                spEditor.putString(CUSTOMER_ID_OAUTH2, accessToken.customerID)
            }
            // apply writes to disk asynchronously, but the getters in this process see the new
            // values at once.
            spEditor.apply()
        }
    }

}
