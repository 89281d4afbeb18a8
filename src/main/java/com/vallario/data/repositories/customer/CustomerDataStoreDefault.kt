/*
 * Keeps the signed-in customer's tokens, expiry data and customer id in a private
 * SharedPreferences file, and holds the customer, their preferences and their payment cards in
 * memory only. Token getters read the stored values on every call. The validity checks combine
 * those values with a current time supplied by the caller, so a token is reported valid only after
 * saveAccessToken has run. The in-memory caches start empty and are filled through the cache
 * methods; the loyalty and saved-card lookups read from them and return errors or empty strings
 * while they are empty. A separate preferences file records whether the location pop-up was
 * acknowledged.
 */
package com.vallario.data.repositories.customer

import android.content.Context

import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.PaymentCards
import com.vallario.domain.entities.customer.preferences.CustomerPreferences
import com.vallario.domain.entities.customer.preferences.PreferenceMethodData
import com.vallario.domain.entities.customer.preferences.PreferenceValue
import com.vallario.domain.exception.customer.DateOfBirthMissing
import com.vallario.domain.exception.customer.FailedToExtractLoyalty
import com.vallario.domain.exception.customer.LoyaltyCredsNotFound
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.exception.customer.WrongDateOfBirthFormat
import com.newrelic.agent.android.instrumentation.Instrumented

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Instrumented
class CustomerDataStoreDefault(val context: Context) : CustomerDataStore {
    /**
     * Exists in memory only, and it is the only cache that reset clears.
     */
    private var cachedCustomer: Customer? = null
    private var customerPreferences: CustomerPreferences? = null
    private var paymentCards: PaymentCards? = null

    /**
     * Epoch millis passed to saveAccessToken, or 0 if nothing was saved. Both expiry getters add
     * this value, so the refresh token expiry is also measured from the access token fetch time.
     */
    private fun accessTokenFetchedTimeInMillis(): Long =
        context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE).getLong(
            ACCESS_TOKEN_FETCH_TIME,
            0
        )

    override fun getAccessToken(): String? = context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
        .getString(ACCESS_TOKEN, null)

    /**
     * The stored expiry is a duration in seconds, converted to millis and added to the fetch time.
     * For example, an expiry of 3600 and a fetch time of 1,000,000 give 3,600,000 + 1,000,000 =
     * 4,600,000. With nothing saved the result is 0.
     */
    override fun getAccessTokenExpiry(): Long =
        (context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE).getLong(
            ACCESS_TOKEN_EXPIRY,
            0
        ) * ONE_SEC_IN_MILLIS) + accessTokenFetchedTimeInMillis()

    override fun getCustomerId(): String? = context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
        .getString(CUSTOMER_ID, null)

    /**
     * Returns the ID of the first preference whose type is PAYMENT_METHOD, or an empty string if
     * none matches. Preferences must be cached first; otherwise the !! throws
     * NullPointerException.
     */
    override fun getCustomerPreferenceIdForTypePayment(): String {
        getCustomerPreferences()!!.forEach {
            when (it.type) {
                "PAYMENT_METHOD" -> return it.ID
            }
        }
        return ""
    }

    override fun getRefreshToken(): String? = context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
        .getString(REFRESH_TOKEN, null)

    override fun getRefreshTokenExpiry() = (context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE).getLong(
        REFRESH_TOKEN_EXPIRY,
        0
    ) * ONE_SEC_IN_MILLIS) + accessTokenFetchedTimeInMillis()

    /**
     * Only the first PAYMENT_METHOD entry is used. Its prefValue is JSON for PreferenceValue,
     * whose methodData is itself JSON and is parsed a second time into PreferenceMethodData.
     * Missing preferences, no matching entry and no preferredSavedCard all give an empty string.
     */
    override fun getSavedCardIdFromCustomerPreference(): String {
        getCustomerPreferences()?.let {
            for (customerPreferencesItem in it) {
                when (customerPreferencesItem.type) {
                    "PAYMENT_METHOD" -> {
                        val jsonValue =
                            Gson().fromJson(customerPreferencesItem.prefValue, PreferenceValue::class.java).methodData
                        val preferenceCardData = Gson().fromJson(jsonValue, PreferenceMethodData::class.java)
                        return preferenceCardData?.preferredSavedCard ?: ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Adds ageEligibility years to the date of birth, parsed as day-month-year, and reports
     * whether the result is strictly before today. For example, 15-06-2005 with 18 gives
     * 15-06-2023 00:00, so any later today is eligible. A null date gives DateOfBirthMissing, and
     * an unparseable one gives WrongDateOfBirthFormat. SimpleDateFormat is lenient by default, so
     * out-of-range fields such as day 32 roll over instead of failing.
     */
    override fun isEligibleForLoyalty(
        today: Calendar,
        dateOfBirth: String?,
        ageEligibility: Int
    ): Result<Boolean> {
        if (dateOfBirth != null) {
            return try {
                val formatter = SimpleDateFormat(CUSTOMER_DOB_DATE_FORMAT, Locale.ENGLISH)
                val dob = formatter.parse(dateOfBirth)
                val eligibilityCal = Calendar.getInstance()
                dob?.let { eligibilityCal.time = it }

                eligibilityCal.add(Calendar.YEAR, ageEligibility)

                Result.Success(eligibilityCal.time < today.time)
            } catch (e: ParseException) {
                Result.Error(WrongDateOfBirthFormat())
            }
        }
        return Result.Error(DateOfBirthMissing())
    }

    /**
     * Works only from the cached customer, with today given in epoch millis. Enrolled credentials
     * count while their expiry, parsed in LOYALTY_DATE_FORMAT with the default locale, is at or
     * after today; credentials that are not enrolled give Success(false). Parse failures,
     * including NullPointerException, give FailedToExtractLoyalty. Missing credentials give
     * LoyaltyCredsNotFound, and no cached customer gives NoCustomerFoundException.
     */
    override fun isJDXCustomer(today: Long): Result<Boolean> {
        val customer = cachedCustomer
        if (customer != null) {
            customer.loyaltyCredentials?.let {
                if (it.isEnrolled) {
                    val expiryDate = it.expiryDate
                    val formatter = SimpleDateFormat(
                        LOYALTY_DATE_FORMAT,
                        Locale.getDefault()
                    )

                    return try {
                        val convertedDate = formatter.parse(expiryDate) as Date
                        val currentDate = Calendar.getInstance()
                        currentDate.timeInMillis = today

                        Result.Success(convertedDate >= currentDate.time)
                    } catch (e: ParseException) {
                        Result.Error(FailedToExtractLoyalty())
                    } catch (exe: NullPointerException) {
                        Result.Error(FailedToExtractLoyalty())
                    }
                } else {
                    return Result.Success(false)
                }
            } ?: run {
                return Result.Error(LoyaltyCredsNotFound())
            }
        }
        return Result.Error(NoCustomerFoundException())
    }

    /**
     * Stored in its own preferences file, so reset leaves it alone. It reads false until
     * setLocationStatusDialog runs.
     */
    override fun isLocationStatusDialog(): Boolean = context.getSharedPreferences(PREF_POP_UP_CLICKED, Context.MODE_PRIVATE)
        .getBoolean(POP_UP_CLICKED, false
        )

    /**
     * Clears the token file with commit, which writes synchronously, and drops the cached
     * customer. The cached preferences, the payment cards and the location pop-up flag stay as
     * they are.
     */
    override fun reset() {
        cachedCustomer = null
        val prefs = context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
    }

    /**
     * Null expiries are stored as 0, which makes the token expire at its fetch time. The full
     * customer id is kept as given, while CUSTOMER_ID gets only its last slash-separated segment:
     * "a/b/123" stores "123", and an id without a slash is stored whole. apply writes
     * asynchronously.
     */
    override fun saveAccessToken(accessToken: AccessToken, fetchTime: Long) {
        val editor = context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE).edit()
        editor.putString(REFRESH_TOKEN, accessToken.refreshToken)
        editor.putString(ACCESS_TOKEN, accessToken.accessToken)
        editor.putLong(ACCESS_TOKEN_EXPIRY, accessToken.accessTokenExpiryTime ?: 0)
        editor.putLong(REFRESH_TOKEN_EXPIRY, accessToken.refreshTokenExpiryTime ?: 0)
        editor.putString(CUSTOMER_ID_OAUTH2_WITH_URL, accessToken.customerID)
        editor.putLong(ACCESS_TOKEN_FETCH_TIME, fetchTime)
        accessToken.customerID?.split("/")?.apply {
            editor.putString(CUSTOMER_ID, last())
        }
        editor.apply()
    }

    /**
     * A null id is ignored and any stored id stays; otherwise the new id overwrites the value that
     * saveAccessToken derived.
     */
    override fun saveCustomerID(customerID: String?) {
        customerID?.let {
            val editor = context.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE).edit()
            editor.putString(CUSTOMER_ID, customerID)
            editor.apply()
        }
    }

    override fun setLocationStatusDialog() {
        val editor = context.getSharedPreferences(PREF_POP_UP_CLICKED, Context.MODE_PRIVATE).edit()
        editor.putBoolean(POP_UP_CLICKED, true)
        editor.apply()
    }

    override fun cacheCustomer(customer: Customer) {
        cachedCustomer = customer
    }

    override fun cacheCustomerPreferences(customerPreferences: CustomerPreferences) {
        this.customerPreferences = customerPreferences
    }

    override fun cachePaymentCards(paymentCards: PaymentCards) {
        this.paymentCards = paymentCards
    }

    override fun getCustomerPreferences(): CustomerPreferences? = this.customerPreferences

    override fun getPaymentCards(): PaymentCards? = this.paymentCards

    /**
     * True only while a token is stored and the given time is strictly earlier than the computed
     * expiry.
     */
    override fun isAccessTokenValid(currentTimeInMillis: Long) =
        getAccessToken() != null && currentTimeInMillis < getAccessTokenExpiry()

    override fun isRefreshTokenValid(currentTimeInMillis: Long) =
        getRefreshToken() != null && currentTimeInMillis < getRefreshTokenExpiry()

    override fun peekCustomer(): Customer? = this.cachedCustomer

    companion object {
        private const val ONE_SEC_IN_MILLIS = 1000

        private const val REFRESH_TOKEN = "refresh_token"
        private const val ACCESS_TOKEN = "token"
        private const val CUSTOMER_ID = "customer_id"
        private const val CUSTOMER_ID_OAUTH2_WITH_URL = "customer_id_with_url"
        private const val PREF_POP_UP_CLICKED = "pref_location_pop_up"
        private const val POP_UP_CLICKED = "popUpClicked"
        private const val ACCESS_TOKEN_EXPIRY = "token_expiry"
        private const val REFRESH_TOKEN_EXPIRY = "refreshTokenExpiry"
        private const val ACCESS_TOKEN_FETCH_TIME = "access_token_update_time"
        private const val OAUTH2_TOKEN = "oauth2.0token"
        const val LOYALTY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        const val CUSTOMER_DOB_DATE_FORMAT = "dd-MM-yyyy"
    }
}
