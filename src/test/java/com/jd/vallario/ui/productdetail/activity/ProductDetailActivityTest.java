/*
 * Drives the product page end to end under Robolectric, against the server the ShopApi runner
 * serves. Every test reaches the page through open, the way the app does: it launches the main
 * screen, has the Navigator open the product, checks the started intent carries the product id as
 * "sku", and builds ProductDetailActivity from that same intent. Activities the page starts are
 * read back from its Robolectric shadow. What reached the server is checked through ShopOrders, or
 * over HTTP for the video. Two tests put the process in a store, so leaveTheStore clears in-store
 * mode and the store id after each test.
 */
package com.jd.vallario.ui.productdetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity;
import com.jd.vallario.ui.productdetail.materialvideo.VideoActivity;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewFragment;
import com.jd.vallario.ui.shopthelook.ShopTheLookActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.commerce.RepositoryFactory;
import app.navigation.Navigator;
import app.util.InstoreSessionManager;

/**
 * The product page as the app opens it for a product (from a list, a search or a banner): the product loaded into its
 * overview (its sizes are UK sizes); customers' photos of it leading to shop the look; in a store, the store's sizes
 * and a size asked for to try on; a gift card's amount through its form into the bag; the product's video.
 */
@RunWith(ShopApi.Runner.class)
public class ProductDetailActivityTest {

    /**
     * Set by open on each call; the page's later lookups go through the page, not this field.
     */
    private MainActivity main;

    /** The page of a product opened from the main screen. */
    private ProductDetailActivity open(String plu) {
        main = MainScreen.launch();
        Navigator.getInstance().openProduct(main, plu, "search");
        // getNextStartedActivity returns the intent the Navigator fired. Building the page from
        // it, rather than from a fresh intent, covers the extras the app really sends.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(plu, opened.getStringExtra("sku"));
        // setup takes the activity through create, start and resume. The page is settled before it
        // is returned, so a test reads views the product has already been put into.
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup().get();
        MainScreen.settle();
        return page;
    }

    /**
     * JUnit runs this after every test, failed or not. Without it, a test that turned in-store
     * mode on or saved a store would leave later tests' product pages in that store.
     */
    @After
    public void leaveTheStore() {
        // the process keeps in-store mode and its store
        InstoreSessionManager.setInstoreModeActive(false);
        InstoreSessionManager.setStoreId(null);
    }

    @Test
    public void aProductOpenedFromTheAppShowsItsOverview() {
        ProductDetailActivity page = open("100101");

        // The overview fragment fills main_container. Its size prompt names UK sizes, which is how
        // the page shows its sizes are UK ones.
        Fragment overview = page.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(overview instanceof ProductDetailOverviewFragment);
        assertEquals("Choose your UK size", ((TextView) page.findViewById(R.id.select_size_text)).getText().toString());
    }

    @Test
    public void customersPhotosOfTheProductLeadToShopTheLook() {
        ProductDetailActivity page = open("100101");
        assertEquals(View.VISIBLE, page.findViewById(R.id.curalate_card_content).getVisibility());

        // ViewPager2 keeps its pages in a RecyclerView, its first child, which is how the test
        // reaches the single photo item.
        RecyclerView photos = (RecyclerView) ((ViewGroup) page.findViewById(R.id.viewPager2)).getChildAt(0);
        assertEquals(1, photos.getAdapter().getItemCount());
        // Clicking the photo starts ShopTheLookActivity with the shown product's id first in
        // productIdList.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent look = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopTheLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("100101", look.getStringArrayListExtra("productIdList").get(0));
    }

    @Test
    public void inAStoreItsSizesShowAndTheOnlineOnesOnRequest() {
        // the store of the shopper's last visit, in-store mode off
        InstoreSessionManager.saveStoreId("1001");
        ProductDetailActivity page = open("100101");
        ViewGroup sizes = page.findViewById(R.id.chip_cloud);
        // size 7: none in the store, some online
        assertFalse(sizes.getChildAt(1).hasOnClickListeners());

        // Once the online sizes are asked for and the page settles, the same chip gains a click
        // listener, so the online stock makes size 7 selectable.
        page.findViewById(R.id.view_online_sizes_button).performClick();
        MainScreen.settle();
        assertTrue(sizes.getChildAt(1).hasOnClickListeners());
    }

    @Test
    public void aSizeAskedForToTryOnInTheStoreIsSentAndTheRequestsOpen() {
        // in-store mode as the store's home leaves it: on, in the Manchester store
        InstoreSessionManager.setInstoreModeActive(true);
        InstoreSessionManager.saveStoreId("1001");
        ProductDetailActivity page = open("100101");
        ((ViewGroup) page.findViewById(R.id.chip_cloud)).getChildAt(0).performClick();
        // The first chip is chosen before request_try_on, so the request is made for that size,
        // which the server then lists as SKU 100101.01.
        page.findViewById(R.id.request_try_on).performClick();
        MainScreen.settle();

        assertEquals(TryonRequestsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // a shopper who is not signed in is known by the device's own id
        String shopper = page.getSharedPreferences("unique_user_id", Context.MODE_PRIVATE).getString("user_id", null);
        // The try-on requests are read back from the server for this store and this device id, so
        // the check covers what the page sent rather than what it showed.
        JsonObject requests = ShopOrders.INSTANCE.call("stores/shopgb/tryonrequests/1001/userID/" + shopper, null);
        assertEquals("100101.01", requests.getAsJsonArray("tryonRequests").get(0).getAsJsonObject().get("SKU").getAsString());
    }

    @Test
    public void aGiftCardsAmountGoesInTheBagWithWhatItsFormWasGiven() {
        ProductDetailActivity page = open("900001");
        // The cart is reset through the application's cart repository first, so the bag's first
        // line read below is the gift card added here and not one from an earlier test.
        RepositoryFactory.createCartManager(((JDApplication) page.getApplication()).cartRepository).reset();
        ((ViewGroup) page.findViewById(R.id.chip_cloud)).getChildAt(1).performClick();
        // With the second amount chosen, add to basket starts the gift card form for a result
        // instead of adding straight away.
        page.findViewById(R.id.add_to_basket).performClick();

        ShadowActivity.IntentForResult form = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GiftCardCustomisationActivity.class.getName(), form.intent.getComponent().getClassName());
        // The form is built from the intent the page started, so it gets what the page passed on.
        Activity giftCard = Robolectric.buildActivity(GiftCardCustomisationActivity.class, form.intent).setup().get();
        MainScreen.settle();
        ((TextView) giftCard.findViewById(R.id.gift_card_sender)).setText("Alex");
        ((TextView) giftCard.findViewById(R.id.gift_card_recipient)).setText("Sam");
        ((TextView) giftCard.findViewById(R.id.gift_card_email)).setText("sam@example.com");
        ((TextView) giftCard.findViewById(R.id.gift_card_email_message)).setText("Happy birthday");
        giftCard.findViewById(R.id.gift_card_add_to_bag).performClick();
        // Robolectric does not deliver the form's result by itself. receiveResult hands the form's
        // result code and intent back to the page, which then adds the card to the bag.
        shadowOf(page).receiveResult(form.intent, shadowOf(giftCard).getResultCode(), shadowOf(giftCard).getResultIntent());
        MainScreen.settle();

        // The cart id comes from the cart manager's peek copy. That cart is then fetched from the
        // server, so the check covers what reached it.
        String cartId = RepositoryFactory.createCartManager(((JDApplication) page.getApplication()).cartRepository).getPeekCartCopy().getID();
        JsonObject line = ShopOrders.INSTANCE.call("stores/shopgb/carts/" + cartId, null).getAsJsonArray("contents").get(0).getAsJsonObject();
        assertEquals("900001.02", line.get("SKU").getAsString());
        // The recipient's address from the form travels in the line's cartProductNotification. The
        // whole line is the failure message, so a miss shows what came back.
        assertTrue(line.toString(), line.get("cartProductNotification").toString().contains("sam@example.com"));
    }

    @Test
    public void theVideoButtonPlaysTheProductsVideo() throws Exception {
        ProductDetailActivity page = open("200203");
        View video = page.findViewById(R.id.video_button);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();

        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        // The url extra given to VideoActivity is fetched with OkHttp. Try-with-resources closes
        // the response.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(player.getStringExtra("url")).build()).execute()) {
            assertEquals("video/mp4", file.header("Content-Type"));
            // An MP4 file begins with a four-byte box size followed by the box type ftyp.
            // startsWith at offset 4 checks that the body really is MP4 data.
            assertTrue(file.body().string().startsWith("ftyp", 4));
        }
    }
}
