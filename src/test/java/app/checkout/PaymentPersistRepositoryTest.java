/*
 * Drives PaymentPersistRepository against the application context. It saves a payment, reads back
 * its id, type and timestamp, clears it on confirmation, and checks the timeout test against the
 * saved timestamp.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A payment started on a payment page is remembered until it is confirmed, so a return to the app can look it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentPersistRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The repository singleton is built over the PaymentPersistStore singleton, and both read and
     * write through the context passed to each call.
     */
    private final PaymentPersistRepository repository = PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance());

    @Test
    public void startedPaymentIsKeptUntilConfirmed() {
        // savePayment stamps the payment with the current time, so the stored timestamp is at
        // least this earlier reading.
        long before = System.currentTimeMillis();
        repository.savePayment(context, "PAY1", "KLARNA CREDIT");

        assertEquals("PAY1", repository.getPaymentId(context));
        assertEquals("KLARNA CREDIT", repository.getPaymentType(context));
        assertTrue(repository.getPaymentTimestamp(context) >= before);

        // Confirmation clears both the id and the type, which then read back as null.
        repository.onPaymentConfirmed(context);
        assertNull(repository.getPaymentId(context));
        assertNull(repository.getPaymentType(context));
    }

    @Test
    public void pendingPaymentIsReportedOnlyAfterTheWait() {
        repository.savePayment(context, "PAY2", "CARD");
        long started = repository.getPaymentTimestamp(context);

        // isTimeElapsed compares the given time with the saved time plus a wait in seconds. Here
        // 600 s is 600,000 ms, so exactly 600,000 ms later is not yet elapsed, and one millisecond
        // more is.
        assertFalse(repository.isTimeElapsed(context, started + 600_000, 600));
        assertTrue(repository.isTimeElapsed(context, started + 600_001, 600));
    }
}
