/*
 * Checks the payment data store, which keeps the payment id, type and timestamp on the device, and
 * its expiry check. That check takes the current time in milliseconds and a timeout in seconds. A
 * payment expires once the elapsed time reaches the timeout. Past one day it expires whatever the
 * timeout, and the saved payment is cleared.
 */
package com.vallario.data.repositories.payment

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The payment in progress, kept on the device so that it can be confirmed when the app comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentDataStoreDefaultTest {
    private val store = PaymentDataStoreDefault(RuntimeEnvironment.getApplication())
    private val savedAt = 1_000_000_000L

    @Test
    fun aSavedPaymentTimesOutAfterTheGivenSeconds() {
        store.savePaymentID("PAY1", "CARD", savedAt)

        assertEquals("PAY1", store.paymentId)
        assertEquals("CARD", store.paymentType)
        // 600 seconds is 600000 ms: one millisecond short of that is not expired, exactly 600000
        // is.
        assertFalse(store.isPaymentExpired(savedAt + 599_999, 600))
        assertTrue(store.isPaymentExpired(savedAt + 600_000, 600))
        // An expiry within the day does not clear the payment.
        assertEquals("PAY1", store.paymentId)
    }

    @Test
    fun aPaymentOlderThanADayIsDropped() {
        store.savePaymentID("PAY1", "CARD", savedAt)

        // Int.MAX_VALUE / 1000 seconds, about 24.8 days, is far longer than one day plus one
        // millisecond, so only the one-day limit can expire it. That check also clears the id and
        // resets the timestamp to 0.
        assertTrue(store.isPaymentExpired(savedAt + 24 * 60 * 60 * 1000 + 1, Int.MAX_VALUE / 1000))
        assertNull(store.paymentId)
        assertEquals(0L, store.paymentTimeStamp)
    }
}
