package com.jd.vallario.ui.faq;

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

/** Help, from the account screen: the frequently asked questions from the shop API, a search of the articles, and a category's articles. */
@RunWith(ShopApi.Runner.class)
public class FAQActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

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

    @Test
    public void showsSearchesAndOpensArticles() throws InterruptedException {
        // the account screen's toolbar logo opens the help screen
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        ((ViewGroup) account.findViewById(R.id.myacccount_toolbar)).getChildAt(1).performClick();
        Intent help = shadowOf(account).getNextStartedActivity();
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class, help).setup().get();
        View root = activity.findViewById(R.id.faq_container);
        waitFor(() -> shows(root, "How long does delivery take?"));

        FAQHomeFragment home = (FAQHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.faq_container);
        home.onSearch("return");
        waitFor(() -> shows(root, "How do I return an item?"));

        activity.openCategory("Returns", "returns", "FA3");
        waitFor(() -> shows(activity.findViewById(R.id.faq_container), "Return unworn items"));
    }
}
