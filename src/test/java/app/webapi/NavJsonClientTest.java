/*
 * Asks the JSON client for a page's nav twice against the test server: once for a page that exists
 * and once for one that does not. The callback runs later on the main looper, so waitFor idles
 * that looper until the shared list holds the expected number of results. Each result is stored as
 * json, url and ok, in that order.
 */
package app.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.size.testing.ShopApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A web link the app opens is described by the page's JSON; a page that does not exist is reported as failed. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class NavJsonClientTest {

    @Test
    public void aPagesJsonReachesTheCallerAndAMissingPageFails() throws Exception {
        String page = ShopApi.baseUrl() + "stores/shopgb/nav";
        List<Object[]> results = new ArrayList<>();

        // Both callbacks add to one list, so the first answer is at index 0 and the second at
        // index 1.
        NavJsonClient.getInstance().fetchNavJson(page, (json, url, ok) -> results.add(new Object[]{json, url, ok}));
        // If no answer comes within the wait, results.get(0) below throws
        // IndexOutOfBoundsException instead of failing an assertion.
        waitFor(results, 1);
        assertTrue((Boolean) results.get(0)[2]);
        assertEquals(page, results.get(0)[1]);
        assertTrue(((JSONObject) results.get(0)[0]).has("nav"));

        String missing = ShopApi.baseUrl() + "stores/shopgb/pages/no-such-page";
        NavJsonClient.getInstance().fetchNavJson(missing, (json, url, ok) -> results.add(new Object[]{json, url, ok}));
        waitFor(results, 2);
        // A missing page gives ok false and a null JSON, but the requested URL is still passed
        // back.
        assertFalse((Boolean) results.get(1)[2]);
        assertNull(results.get(1)[0]);
        assertEquals(missing, results.get(1)[1]);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so that queued callbacks run,
     * with 20 ms sleeps between rounds. It returns quietly on timeout and leaves the size check to
     * the caller.
     */
    private static void waitFor(List<?> results, int count) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (results.size() < count && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
