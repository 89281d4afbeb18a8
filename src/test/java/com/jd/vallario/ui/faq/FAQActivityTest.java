/*
 * Drives the help screen as a shopper reaches it from the account screen, against the shop API
 * runner, and checks what it shows by looking for text anywhere in its view tree. Before each test
 * the UK store is saved and the config loaded; each test then opens help through the account
 * toolbar and waits for the home's delivery question before doing more. One test searches through
 * the home fragment and opens a category; the other votes on a category's first article, checks
 * the category stays open, then opens help again and reads the vote back from the FAQ cache.
 */
package com.jd.vallario.ui.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.faq.faqhome.FAQHomeFragment;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.config2.FasciaConfig;
import app.faq.FaqCache;
import app.faq.FaqRemote;

/**
 * Help, from the account screen: the frequently asked questions from the shop API, a search of the articles, a
 * category's articles, and a vote on one of them, which the category's screen and the next visit keep.
 */
@RunWith(ShopApi.Runner.class)
public class FAQActivityTest {

    /**
     * The country is saved first and the config loaded after it, so the load runs with "GB"
     * already stored.
     */
    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * Polls at most 250 times, each round running pending main-looper tasks and then sleeping 20
     * ms, so a condition gets about 5 seconds; it returns as soon as the condition holds and fails
     * the test through the last assertion if it never does.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search that is true when this view or any descendant is a TextView whose text
     * contains the given string; matching is case-sensitive and visibility is not checked, so
     * hidden text still counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The help screen is built from the exact intent the account screen started, so whatever
     * extras that click sets reach it; child 1 of the toolbar is assumed to be the logo.
     */
    private static FAQActivity openHelp() {
        // the account screen's toolbar logo opens the help screen
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        ((ViewGroup) account.findViewById(R.id.myacccount_toolbar)).getChildAt(1).performClick();
        Intent help = shadowOf(account).getNextStartedActivity();
        return Robolectric.buildActivity(FAQActivity.class, help).setup().get();
    }

    @Test
    public void showsSearchesAndOpensArticles() throws InterruptedException {
        FAQActivity activity = openHelp();
        View root = activity.findViewById(R.id.faq_container);
        waitFor(() -> shows(root, "How long does delivery take?"));

        // The cast holds only while the home fragment is still the one in the container, that is,
        // before any category is opened.
        FAQHomeFragment home = (FAQHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.faq_container);
        home.onSearch("return");
        waitFor(() -> shows(root, "How do I return an item?"));

        // The category is opened with its name, slug and "FA3", the same id whose vote the other
        // test reads back.
        activity.openCategory("Returns", "returns", "FA3");
        waitFor(() -> shows(activity.findViewById(R.id.faq_container), "Return unworn items"));
    }

    @Test
    public void aHelpfulVoteKeepsTheCategoryAndIsReadBackOnTheNextVisit() throws InterruptedException {
        FAQActivity activity = openHelp();
        waitFor(() -> shows(activity.findViewById(R.id.faq_container), "How long does delivery take?"));
        activity.openCategory("Returns", "returns", "FA3");
        View category = activity.findViewById(R.id.faq_container);
        waitFor(() -> shows(category, "Return unworn items"));

        ((ViewGroup) activity.findViewById(R.id.article_list)).getChildAt(0).findViewById(R.id.happy_imageview).performClick();
        // The first article's progress layout turning GONE is taken as the end of the vote
        // request.
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.article_list)).getChildAt(0).findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertTrue(shows(category, "How do I return an item?"));
        assertFalse(shows(category, "How long does delivery take?"));

        // the next visit reads this installation's votes back from the shop API
        FAQActivity again = openHelp();
        waitFor(() -> shows(again.findViewById(R.id.faq_container), "How long does delivery take?"));
        com.size.testing.MainScreen.settle();
        // The vote is keyed by "FA3", the id passed when the category was opened.
        assertEquals("up", FaqCache.getInstance(FaqRemote.getInstance()).getVoteValue("FA3"));
    }
}
