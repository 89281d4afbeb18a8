/*
 * Checks how HomeAdapter orders its rows by checking the view type at each position, with a
 * listener object that ignores every callback so only ordering is under test. Fresh, it gives
 * types 100, 2 and 1 at positions 0 to 2; setSearching(true) alone leaves position 1 as type 2,
 * and only after setSearchSubmitted(true) does type 101 take position 1 and push type 2 down to
 * position 2.
 */
package com.jd.vallario.ui.faq.faqhome;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jd.vallario.ui.faq.OnSearchListener;
import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.ui.faq.OnVotePostListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.faq.model.ArticleFeedback;

/** The FAQ home's rows: search, categories and questions; after a submitted search, the results come before the categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeAdapterTest {

    /**
     * One object implementing all three listener interfaces, with empty bodies, passed as the
     * adapter's listener argument.
     */
    private static class Listeners implements OnSeeAllListener, OnSearchListener, OnVotePostListener {
        @Override
        public void onSeeAll(String categoryName, String categorySlug, String articleId) {
        }

        @Override
        public void onSearch(String query) {
        }

        @Override
        public void onSearchCleared() {
        }

        @Override
        public void onVotePost(ArticleFeedback feedback) {
        }
    }

    @Test
    public void ordersTheRowsBySearchState() {
        HomeAdapter adapter = new HomeAdapter(RuntimeEnvironment.getApplication(), new Listeners(), null);
        assertEquals(100, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));

        adapter.setSearching(true);
        assertEquals(2, adapter.getItemViewType(1));
        adapter.setSearchSubmitted(true);
        assertEquals(101, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
    }
}
