/*
 * Runs the main screen as the launcher starts it: each launch passes through onboarding, chooses
 * the first country, and hands the result back before the test looks at the screen. The tests
 * cover the bottom tabs, search and app-link intents, the upgrade dialog, the splash download and
 * its reuse, adding to the bag from results or live search, social proof, and a payment finished
 * while the app was in the background. The shop API server, the bag and the store choice are
 * shared across tests. Tests that change the server or the store put it back in a finally block,
 * and bag checks allow for what earlier tests left.
 */
package com.jd.vallario.ui;

import static com.jd.vallario.ui.checkout.payment.PaymentPresenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.CheckoutPaymentsTest;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.ShopFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.jd.vallario.ui.onboarding.OnboardingActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.search.LiveSearchFragment;
import com.jd.vallario.ui.upgrade.UpgradeDialogFragment;
import com.jd.vallario.util.download.DownloadService;
import com.jd.vallario.JDApplication;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import app.commerce.RepositoryFactory;
import app.navigation.Navigator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The main screen as the launcher opens it, with the intents that it hands to its presenter. */
@RunWith(ShopApi.Runner.class)
public class MainActivityTest {
    /**
     * Kept so tests can pause, resume or destroy the same screen that launch created.
     */
    private ActivityController<MainActivity> main;

    /**
     * The app's first start: the main screen opens onboarding, the first store country is chosen there, and the main
     * screen goes on with the intent once onboarding has returned.
     */
    private MainActivity launch(Intent intent) {
        // Granted before setup, so the screen starts with the notification permission already
        // held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = main.get();
        // The main screen starts onboarding for a result; this takes that intent so onboarding can
        // run in its own controller.
        Intent onboarding = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        OnboardingActivity onboardingActivity = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        // Clicking the first row of the country list is the store choice that finishes onboarding.
        Shadows.shadowOf((ListView) onboardingActivity.findViewById(R.id.country_list)).performItemClick(0);
        settle();
        assertTrue(onboardingActivity.isFinishing());
        // The result code from the finished onboarding goes back to the main screen with the same
        // request intent, and the screen then carries on with its own intent.
        Shadows.shadowOf(activity).receiveResult(onboarding, Shadows.shadowOf(onboardingActivity).getResultCode(), null);
        settle();
        return activity;
    }

    /** Lets the app's calls to the shop API stand-in come back to the main looper. */
    private static void settle() {
        // Waits the whole three seconds whatever happens, idling the main looper every 50 ms, so
        // each call adds about three seconds to a test.
        long until = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < until) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loop still runs until
                // the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever was posted during the final sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheHomeTabOfTheBottomNavigation() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();

        assertTrue(activity.isBottomNavShown());
        assertNotNull(menu.findItem(R.id.menu_shop));
        assertEquals(R.id.menu_home, navigation.getSelectedItemId());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragmentHolder);
    }

    @Test
    public void eachTabOpensItsHolder() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // The list ends with home, so the loop leaves the screen on the home tab. holders[i] is
        // the fragment class expected for tabs[i].
        int[] tabs = {R.id.menu_shop, R.id.menu_wishlist, R.id.menu_account, R.id.menu_more, R.id.menu_home};
        Class<?>[] holders = {ShopFragmentHolder.class, WishListFragmentHolder.class, AccountFragmentHolder.class,
                MoreFragmentHolder.class, HomeFragmentHolder.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.selectMenuItem(tabs[i]);
            // Runs the fragment transaction posted by the tab change before the class is checked.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(holders[i], activity.getCurrentFragment().getClass());
        }
    }

    @Test
    public void searchIntentOpensTheResults() {
        // The query is copied into both the search and userSearch arguments of the results
        // fragment.
        MainActivity activity = launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));

        Fragment results = activity.getCurrentFragment();
        assertTrue(results instanceof ProductListFragment);
        assertEquals("runner", results.getArguments().getString("search"));
        assertEquals("runner", results.getArguments().getString("userSearch"));
    }

    @Test
    public void appLinkOpensTheScreenItNames() {
        // An app link with type SEARCH and target trainers opens the product list with trainers as
        // its search.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/applink?type=SEARCH&target=trainers")));

        Fragment results = activity.getCurrentFragment();
        assertTrue(results instanceof ProductListFragment);
        assertEquals("trainers", results.getArguments().getString("search"));
    }

    @Test
    public void appLinkToATabSelectsIt() {
        // The type alone, here wishlist, selects that tab.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/applink?type=wishlist")));

        assertTrue(activity.getCurrentFragment() instanceof WishListFragmentHolder);
    }

    @Test
    public void newerVersionRequiredShowsTheUpgradeDialog() {
        // The server reports a newer release so that the launch shows the dialog; the finally
        // block resets it to "1.0" for later tests.
        ShopApi.server().releaseVersion("5.0.0", false);
        try {
            MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));

            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialogFragment");
            assertTrue(dialog instanceof UpgradeDialogFragment);
        } finally {
            ShopApi.server().releaseVersion("1.0", false);
        }
    }

    /**
     * The nav's new splash is fetched to its file and shown over the home until tapped; the next start finds the
     * file that the screen's orientation and width name, shows it over the home again, and fetches nothing.
     */
    @Test
    public void theSplashIsFetchedAndShown() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // The launch queued the download service; the test runs it by hand with flags 0 and start
        // id 1.
        Intent download = Shadows.shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The settle lets the download finish and the splash image get its drawable.
        settle();
        ImageView splash = activity.findViewById(R.id.splash_image);
        assertTrue(splash.isShown() && splash.getDrawable() != null);
        splash.performClick();
        assertFalse(splash.isShown());

        // The first screen is torn down fully before a second one starts in the same process.
        main.pause().stop().destroy();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The second start finds the saved file and shows the splash again.
        assertTrue(next.findViewById(R.id.splash_image).isShown());
        // No service was queued by the second start, so nothing was downloaded again.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** The splash, once tapped away, stays away when the home's banner page is made again, until the next start. */
    @Test
    public void theSplashTappedAwayStaysAway() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        Robolectric.buildService(DownloadService.class, Shadows.shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        settle();
        activity.findViewById(R.id.splash_image).performClick();
        // Leaving for the shop tab and coming back makes the home's banner page again.
        activity.selectMenuItem(R.id.menu_shop);
        activity.selectMenuItem(R.id.menu_home);
        settle();
        // The tap still holds, and the remade page does not show the splash again.
        assertFalse(activity.findViewById(R.id.splash_image).isShown());
    }

    /**
     * The Irish store, whose home is the content editor's, shows the stored splash on a start; tapped away, it stays
     * away from the banner page of the home's NAV tile.
     */
    @Test
    public void theIrishStoresStartShowsTheStoredSplash() throws InterruptedException {
        try {
            // The first Irish launch queues the splash download, which is run at once; the second
            // launch then finds the stored file.
            MainActivity first = MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
            Robolectric.buildService(DownloadService.class, Shadows.shadowOf(first).getNextStartedService()).create().startCommand(0, 1);
            MainActivity activity = MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
            ImageView splash = activity.findViewById(R.id.splash_image);
            assertTrue(splash.isShown());
            splash.performClick();
            // The home tab's holder has a container fragment, and the first child fragment of that
            // container holds the list of rows.
            Fragment home = activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.container);
            RecyclerView rows = home.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerview);
            // Measuring and laying out the list makes it create its row views, which
            // findViewWithTag needs to find the tile.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 5000);
            // The row tagged "summer-edit" is the NAV tile whose banner page is opened.
            rows.findViewWithTag("summer-edit").performClick();
            settle();
            Fragment page = activity.getCurrentFragment();
            assertTrue(page instanceof HomePageFragment);
            assertFalse(splash.isShown());
            // the page's banners are in: the app's one page loader takes no other page until its answer
            RecyclerView banners = page.requireView().findViewById(R.id.recyclerview_banner);
            waitFor(() -> banners.getAdapter() != null);
        } finally {
            // Puts the GB store back for the tests that follow, even after a failure.
            MainScreen.chooseStore("GB");
        }
    }

    /** A product of the search results, a size of it put in the bag on its page, then the basket from the main screen. */
    @Test
    public void aProductFromTheResultsGoesInTheBasket() {
        MainActivity activity = launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        // the app's one bag, empty as on a first start (an earlier test's bag stays in the process)
        RepositoryFactory.createCartManager(((JDApplication) activity.getApplication()).cartRepository).reset();
        // Position 1 holds the first result, which the size comment below names as 100102.
        RecyclerView list = activity.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Taking the product screen's intent from the main screen's shadow lets the test build
        // that screen itself.
        Intent productPage = Shadows.shadowOf(activity).getNextStartedActivity();
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, productPage).setup().get();
        settle();
        // size 9 of the first result (100102), which is in stock
        ((ViewGroup) product.findViewById(R.id.chip_cloud)).getChildAt(3).performClick();
        // Added after the size chip is picked, so the bag gets size 9.
        product.findViewById(R.id.add_to_basket).performClick();
        settle();

        // Pause and resume make the main screen read the bag again, which updates the badge.
        main.pause().resume();
        // The bag was reset above, so one addition gives a badge of 1.
        assertEquals(1, activity.getBasketBadge());
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_basket);
        Intent basketIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), basketIntent.getComponent().getClassName());
        CheckoutActivity basket = Robolectric.buildActivity(CheckoutActivity.class, basketIntent).setup().get();
        settle();
        // The checkout screen shows the bag's total after its own calls have settled.
        assertEquals("£99.99", ((TextView) basket.findViewById(R.id.basket_detail_basket_total_value)).getText().toString());
    }

    /** The search action opens the live search; what is typed lists products, and one of them goes in the bag from its page. */
    @Test
    public void theLiveSearchFindsAProductForTheBag() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // The bag is not reset here, so the count taken at the start is the baseline for the final
        // check.
        int inTheBag = activity.getBasketBadge();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_search);
        settle();
        assertTrue(activity.getCurrentFragment() instanceof LiveSearchFragment);
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("kest");
        settle();

        RecyclerView results = activity.findViewById(R.id.results_recycler);
        View tShirt = null;
        // Walks every row and keeps the one whose name is the T-shirt. If none matches, tShirt
        // stays null and the price check below throws.
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            View row = results.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.name);
            // contentEquals compares against the CharSequence shown, whatever its exact type.
            if (name != null && "Kestrel Training T-Shirt".contentEquals(name.getText())) tShirt = row;
        }
        // a full-price product shows its price
        assertEquals("£25.00", ((TextView) tShirt.findViewById(R.id.price)).getText().toString());
        tShirt.performClick();
        Intent productPage = Shadows.shadowOf(activity).getNextStartedActivity();
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, productPage).setup().get();
        settle();
        // size M
        ((ViewGroup) product.findViewById(R.id.chip_cloud)).getChildAt(2).performClick();
        product.findViewById(R.id.add_to_basket).performClick();
        settle();

        main.pause().resume();
        // Exactly one more item than at the start.
        assertEquals(inTheBag + 1, activity.getBasketBadge());
    }

    /**
     * Social proof from the first start: a product's page shows how many have viewed it, and so does its row on a list
     * opened after.
     */
    @Test
    public void aViewedProductShowsItsSocialProofOnItsPageAndInALaterList() {
        MainActivity activity = launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        RecyclerView results = activity.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row's product screen is built from the intent its click started.
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        // Child views in tagg_view mean the product page shows its social proof.
        assertTrue(((ViewGroup) product.findViewById(R.id.tagg_view)).getChildCount() > 0);

        // Opens the trainers list through the app's navigator, with every optional argument left
        // null or false except one true flag.
        Navigator.getInstance().openProductList(activity, "men/footwear/trainers", null, null, null, false, null, false, true, null, null);
        settle();
        RecyclerView list = activity.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        // The same product's row in the later list also shows its social proof.
        assertTrue(((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tagg_view)).getChildCount() > 0);
    }

    /** A payment left with the bank's page and paid there is reported when the app comes back to the foreground. */
    @Test
    public void aPaymentPaidWhileAwayIsReportedOnReturn() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // A cart that is ready for checkout, from the shared checkout test setup.
        String cartId = CheckoutPaymentsTest.checkoutReadyCart();
        Request hosted = new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId + "/hostedPayment")
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
        String paymentId;
        try (Response response = new OkHttpClient().newCall(hosted).execute()) {
            // The server's answer to the hosted payment request holds the payment ID that the app
            // will later ask about.
            paymentId = JsonParser.parseString(response.body().string()).getAsJsonObject().get("ID").getAsString();
        }
        // Stored as the app stores a payment left on the bank's page, with IDEAL as its method.
        PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance())
                .savePayment(RuntimeEnvironment.getApplication(), paymentId, "IDEAL");
        // The process lifecycle is driven by hand: stop, mark the payment paid, then start. So the
        // payment becomes paid only while the app is away.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShopApi.markPaid(paymentId);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);

        Intent started = null;
        // Up to 200 rounds of idling, about ten seconds of sleeps, taking started intents until
        // the payment status dialog appears. The loop sleeps only when the queue is empty.
        for (int i = 0; i < 200 && (started == null || !started.getComponent().getClassName().equals(PaymentStatusDialogActivity.class.getName())); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) Thread.sleep(50);
        }
        // The dialog is told that the payment is paid and is given the method name saved above.
        assertTrue(started.getBooleanExtra("KEY_IS_PAID", false));
        assertEquals("IDEAL", started.getStringExtra("KEY_PAYMENT_METHOD_NAME"));
        assertEquals(5, started.getIntExtra("KEY_PAYMENT_METHOD", 0));
    }
}
