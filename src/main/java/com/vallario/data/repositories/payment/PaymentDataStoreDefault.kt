/*
 * Keeps one pending payment's id, type and save time in a private SharedPreferences file, and
 * decides from the saved time whether that payment has expired. savePaymentID writes all three
 * values together. The getters read them back, defaulting to null or 0. isPaymentExpired reads the
 * saved time and may wipe the whole file through clearPaymentDetails.
 */
package com.vallario.data.repositories.payment

import android.content.Context

class PaymentDataStoreDefault(
    private val context: Context
) : PaymentDataStore {

    override fun clearPaymentDetails() {
        val sharedPref = context?.getSharedPreferences(
            PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
        )

        // Clears every key in the file, not just the three payment keys; apply updates the
        // in-memory values at once and writes to disk in the background.
        sharedPref?.edit()?.clear()?.apply()
    }

    override fun getPaymentId(): String? {
        var sharedPref = context?.getSharedPreferences(
            PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
        )

        val paymentId = sharedPref?.getString(PREFERENCE_KEY_PAYMENT_ID, null)

        return paymentId
    }

    override fun getPaymentTimeStamp(): Long {
        val sharedPref = context?.getSharedPreferences(
            PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
        )

        val timeStamp = sharedPref?.getLong(PREFERENCE_KEY_PAYMENT_TIMESTAMP, 0L)

        // A missing timestamp yields 0, so a caller's delta then equals its own timestamp.
        return timeStamp ?: 0L
    }

    override fun getPaymentType(): String? {
        val sharedPref = context?.getSharedPreferences(
            PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
        )

        return sharedPref?.getString(PREFERENCE_KEY_PAYMENT_TYPE, null)
    }

    override fun isPaymentExpired(
        timeStamp: Long,
        timeoutSeconds: Int
    ): Boolean {
        val paymentTimeStamp: Long = getPaymentTimeStamp()

        // if delta between time stamps is longer than a day, payment is considered expired
        val checkExpiryPaymentInSeconds = 24 * 60 * 60 * 1000

        // Both timestamps are treated as milliseconds. With no saved payment, paymentTimeStamp is
        // 0, so an epoch-millisecond timeStamp passes the one-day limit and the branch below
        // clears the file and reports expiry.
        val delta = timeStamp - paymentTimeStamp

        // Beyond 86,400,000 ms the payment expires whatever timeoutSeconds is, and its details are
        // erased. Otherwise it expires once delta reaches timeoutSeconds * 1000. For example,
        // saved 1,000,000, timeStamp 1,031,000 and timeout 30 give 31,000 >= 30,000, so true, but
        // the details are kept.
        if (delta > checkExpiryPaymentInSeconds) {
            clearPaymentDetails()

            return true
        }

        // simple comparison of current timestamp with received one
        return delta >= timeoutSeconds * 1000
    }

    override fun savePaymentID(
        paymentId: String,
        paymentType: String,
        timeStamp: Long
    ) {
        val sharedPref = context?.getSharedPreferences(
            PREFERENCES_FILE_NAME, Context.MODE_PRIVATE
        )

        // All three keys go through one editor so a single apply stores them together; with a null
        // context nothing is written.
        with(sharedPref?.edit()) {
            this?.putString(PREFERENCE_KEY_PAYMENT_ID, paymentId)
            this?.putString(PREFERENCE_KEY_PAYMENT_TYPE, paymentType)
            this?.putLong(PREFERENCE_KEY_PAYMENT_TIMESTAMP, timeStamp)
            this?.apply()
        }
    }

    companion object {
        private const val PREFERENCES_FILE_NAME = "PAYMENT_PERSISTANCE"
        private const val PREFERENCE_KEY_PAYMENT_ID = "PAYMENT_ID"
        private const val PREFERENCE_KEY_PAYMENT_TIMESTAMP = "PAYMENT_TIMESTAMP"
        private const val PREFERENCE_KEY_PAYMENT_TYPE = "PAYMENT_TYPE"
        private const val DAY_IN_SEC = 24 * 60 * 60L
    }

}
