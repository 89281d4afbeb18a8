/*
 * Drives FaqCache over FaqRemote against the ShopApi runner's server, and opens FAQActivity. Every
 * callback feeds one shared results list through collect. waitFor idles the main looper until a
 * condition on that list, or on the screen, holds.
 */
package app.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.FAQActivity;
import com.size.R;
import com.size.testing.ShopApi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.faq.model.Article2;
import app.faq.model.CategoryArticles;

/** The FAQ home: categories come from the shop API and the first is selected; offline (1) and searches without a match (74) fail with their codes. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class FaqCacheTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> ResultCallback<T> collect() {
        return new ResultCallback<T>() {
            @Override public void onSuccess(T response) { results.add(response); }
            @Override public void onError(int errorCode) { results.add(errorCode); }
        };
    }

    /**
     * Runs up to 200 rounds of idling the main looper and sleeping 25 ms, about five seconds. If
     * the condition still fails, the assertion message prints what was collected.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(results.toString(), condition.getAsBoolean());
    }

    @Test
    public void categoriesLoadAndTheFirstIsSelected() throws Exception {
        FaqCache cache = FaqCache.getInstance(FaqRemote.getInstance());
        // The connectivity lambda always reports online, and the explicit type argument makes the
        // collected value a list of categories.
        cache.loadCategories(() -> true, this.<List<CategoryArticles>>collect());
        waitFor(() -> !results.isEmpty());

        List<CategoryArticles> categories = (List<CategoryArticles>) results.get(0);
        assertEquals("delivery", categories.get(0).getCategory().getSlug());
        // After loading, the cache holds the first category's articles as its current list.
        assertEquals(categories.get(0).getArticles(), cache.getArticles());
    }

    @Test
    public void offlineAndUnknownSearchesReportTheirCodes() throws Exception {
        FaqCache cache = FaqCache.getInstance(FaqRemote.getInstance());
        ConnectivityChecker offline = () -> false;
        cache.searchArticles(offline, "delivery", this.<List<Article2>>collect());
        // Both searches start before any waiting. The expected order, 1 then 74, needs the offline
        // failure to be reported before the server search comes back.
        cache.searchArticles(() -> true, "nosuchword", this.<List<Article2>>collect());
        waitFor(() -> results.size() == 2);
        assertEquals(List.of(1, 74), results);
    }

    /** The FAQ screen as opened lists, below the categories and questions, the other ways to get help. */
    @Test
    public void theHomeScreenShowsTheOtherWaysToGetHelp() throws Exception {
        // setup takes the activity through create, start and resume, so its views exist and its
        // first load has begun.
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView rows = faq.findViewById(R.id.faq_home_recycler);
        // A RecyclerView lays out no rows until it is measured and laid out. Each poll therefore
        // forces a 1000 by 5000 pixel layout and checks whether adapter position 3 has a view
        // holder yet.
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 5000);
            return rows.findViewHolderForAdapterPosition(3) != null;
        });
        // isShown is true only when the twitter_support view and all its ancestors are visible.
        assertTrue(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.twitter_support).isShown());
    }
}
