/*
 * Tests that tracking a screen logs one line and registers it as the current screen, and that
 * events sent after setUser carry the customer id.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Analytics for every screen: each screen view and event becomes one log line, tagged with the customer once known. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsTrackerTest {

    /**
     * Clearing the user, the captured log and the screen registry first keeps one test's customer
     * or log lines out of the next.
     */
    @Before
    public void clearLog() {
        AnalyticsTracker.getInstance().setUser(null, null, null);
        ShadowLog.clear();
        ScreenRegistry.INSTANCE.reset();
    }

    private String lastLine() {
        // Only lines under the tracker's tag count; if none were logged, get(-1) throws instead of
        // returning.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(AnalyticsTracker.TAG);
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void screenViewIsRecordedAndRegistered() {
        AnalyticsTracker.getInstance().trackScreen("Basket", "BasketFragment");

        assertEquals("screen | Basket | BasketFragment", lastLine());
        assertEquals("Basket", ScreenRegistry.INSTANCE.getCurrentScreen());

        ScreenRegistry.INSTANCE.reset();
        assertNull(ScreenRegistry.INSTANCE.getCurrentScreen());
    }

    @Test
    public void eventsAfterSetUserCarryTheCustomer() {
        AnalyticsTracker.getInstance().setUser("c-17", "a@b.example", null);
        CheckoutTracker.trackMode(false);

        // A false mode is expected to log as click_and_collect, with the id given to setUser
        // appended as user=c-17.
        assertEquals("checkout_mode | click_and_collect | user=c-17", lastLine());
    }
}
