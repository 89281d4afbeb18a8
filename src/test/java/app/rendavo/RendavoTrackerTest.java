/*
 * Asks CachingEntryService, wrapping the recommendation tracker, for a decision on product 100101
 * in GB under the ShopApi runner, and waits on the main looper for the first answer. A second
 * request for the same product is read at once. It must be the very same object, so it has to come
 * from the cache and be delivered within the call.
 */
package app.rendavo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.campaign.entry.CachingEntryService;
import app.commerce.RendavoSession;
import app.faq.callback.ResultCallback;

import com.size.testing.ShopApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import rendavo.EntryResult;

/** Recommendations on a product page: the engine decides on products for the product viewed, and a second look is served from the cache. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class RendavoTrackerTest {

    @Test
    public void theEngineRecommendsProductsForTheProductViewed() throws Exception {
        CachingEntryService recommendations = CachingEntryService.getInstance(RendavoTracker.getInstance("channel",
                "https://engine.rendavo.net/api/engine/v1/decide/example-store", RendavoSession.getSessionId(), "test-agent"));

        List<EntryResult> first = new ArrayList<>();
        recommendations.fetchEntryForCampaign(() -> true, "100101", callback(first), "GB");
        long until = System.currentTimeMillis() + 10_000;
        // Runs queued main-looper work every 20 ms for up to 10 s; the callback drops errors, so a
        // failure shows only as get(0) throwing afterwards.
        while (first.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        EntryResult decision = first.get(0);
        assertNotNull(decision.getDecisionId());
        assertFalse(decision.getItems().isEmpty());

        List<EntryResult> again = new ArrayList<>();
        recommendations.fetchEntryForCampaign(() -> true, "100101", callback(again), "GB");
        // assertSame needs the cached instance itself, not an equal copy.
        assertSame(decision, again.get(0));
    }

    private static ResultCallback<EntryResult> callback(List<EntryResult> results) {
        return new ResultCallback<EntryResult>() {
            @Override
            public void onSuccess(EntryResult response) {
                results.add(response);
            }

            @Override
            public void onError(int errorCode) {
            }
        };
    }
}
