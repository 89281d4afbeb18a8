/*
 * Drives the main screen through onNewIntent with custom actions, push taps and web links, and
 * checks where each one leads. Results come from three places: the fragment now shown, the intents
 * of activities started, and analytics lines in the log. deliver settles the main looper after
 * each intent. started removes started intents from the application's queue until it finds one for
 * the wanted screen, so checks must follow the order in which screens were started.
 */
package com.jd.vallario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import analytics.AnalyticsTracker;

import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.deeplink.DeepLinkEntryActivity;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.webview.WebViewActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What reaches the main screen: the app's custom actions, a tapped push with its payload, a push's web link, a shop page's link. */
@RunWith(ShopApi.Runner.class)
public class MainActivityLinksTest {

    /**
     * onNewIntent is called directly, and settle lets any posted work and server answers run
     * before the assertions.
     */
    private static void deliver(MainActivity main, Intent intent) {
        main.onNewIntent(intent);
        MainScreen.settle();
    }

    /** The next screen of this class that the app started, or null. */
    private static Intent started(Class<?> screen) {
        // Each getNextStartedActivity call removes the intent it returns. Intents for other
        // screens skipped here are gone for later calls, and the result is null once the queue is
        // empty.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    private static boolean recorded(String event) {
        // Prefix match: "push_open | spring" accepts any logged line under the tracker's tag that
        // begins with it.
        return ShadowLog.getLogsForTag(AnalyticsTracker.TAG).stream().anyMatch(item -> item.msg.startsWith(event));
    }

    @Test
    public void theCustomActionsOpenTheirScreens() {
        MainActivity main = MainScreen.launch();

        // This action starts checkout as an activity rather than switching a tab.
        deliver(main, new Intent("com.jd.vallario.managers.ACTION_NAV_MANAGER"));
        assertNotNull(started(CheckoutActivity.class));
        deliver(main, new Intent("action_deep_link_wishlist"));
        assertTrue(main.getCurrentFragment() instanceof WishListFragmentHolder);
        deliver(main, new Intent("action_deep_link_home"));
        assertTrue(main.getCurrentFragment() instanceof HomeFragmentHolder);

        Bundle list = new Bundle();
        list.putString("search", "runner");
        // The extras become the list fragment's arguments, so "search" is read back from there.
        deliver(main, new Intent("action_deep_link_plp").putExtras(list));
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
        assertEquals("runner", main.getCurrentFragment().getArguments().getString("search"));

        // The target is an app link whose type PRODUCT and target 100101 become the product
        // screen's sku extra.
        deliver(main, new Intent("com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV")
                .putExtra("target", "app://shop/applink?type=PRODUCT&target=100101"));
        assertEquals("100101", started(ProductDetailActivity.class).getStringExtra("sku"));
        // A plain web URL is passed unchanged to the web view screen as its target extra.
        deliver(main, new Intent("action_deep_link_url").putExtra("target", "https://shop.example/help"));
        assertEquals("https://shop.example/help", started(WebViewActivity.class).getStringExtra("target"));
    }

    @Test
    public void aTappedPushIsTrackedAndOpensWhatItsPayloadNames() {
        MainActivity main = MainScreen.launch();

        deliver(main, new Intent().putExtra("push", true)
                .putExtra("payload", "{\"type\":\"PRODUCT\",\"target\":\"100101\",\"tracking\":\"spring\"}"));
        assertEquals("100101", started(ProductDetailActivity.class).getStringExtra("sku"));
        assertTrue(recorded("push_open | spring"));

        // The payload is cut-off JSON, so no product screen is started, and null means none was
        // started since the previous drain.
        deliver(main, new Intent().putExtra("push", true).putExtra("payload", "{\"type\":\"PRODUCT\""));
        assertNull(started(ProductDetailActivity.class));
    }

    /** A push's web link, as the push's entry screen hands it on: counted as the app's own, and reported when its page can't be read. */
    @Test
    public void aPushsWebLinkReachesTheMainScreenThroughItsEntryScreen() throws Exception {
        MainActivity main = MainScreen.launch();
        String link;
        // Binds port 0 to get a free port, then closes it, so the link points at a port with
        // nothing listening and reading the page fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            link = "https://127.0.0.1:" + closed.getLocalPort() + "/push/sale";
        }

        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("jdLink", link);
        // The entry screen hands the link on and finishes at once.
        assertTrue(Robolectric.buildActivity(DeepLinkEntryActivity.class, push).setup().get().isFinishing());
        // The intent the entry screen started is delivered to the already open main screen.
        deliver(main, started(MainActivity.class));
        // The error toast contains the link, formatted into the app's link_error string.
        assertEquals(main.getString(R.string.link_error, link), ShadowToast.getTextOfLatestToast());
        assertTrue(recorded("source | jdx_android"));
    }

    /** A link to a page of the shop's web site opens the main screen, which opens what the page lookup describes. */
    @Test
    public void aShopPagesLinkOpensWhatThePageLookupDescribes() throws Exception {
        // A browsable link under the server's web URL; resolveActivity checks that the app's
        // intent filters send it to the main screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ShopApi.server().webUrl() + "product/glide-runner/100101"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The page lookup for this path names product 100101, which opens as the product screen.
        MainScreen.launch(link);
        assertEquals("100101", started(ProductDetailActivity.class).getStringExtra("sku"));
    }
}
