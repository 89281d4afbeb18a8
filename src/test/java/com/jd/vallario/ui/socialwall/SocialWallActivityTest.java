/*
 * Builds the social wall screen under Robolectric with the GB store configured, then polls the
 * main looper until the wall's RecyclerView adapter holds posts. One test opens the screen
 * directly. The other test reaches the screen through the main screen's banner handler, clicks the
 * first post and picks a size from the dialog that opens. It then reads the cart back from the
 * shop API to find the chosen SKU.
 */
package com.jd.vallario.ui.socialwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;
import com.vallario.data.repositories.ShopClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import app.navigation.BannerActionHandler;

/** The social wall shows the posts of the store's story from the campaign API. */
@RunWith(ShopApi.Runner.class)
public class SocialWallActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        // The country code is saved first so that this load picks it up before any activity is
        // built.
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void showsTheStorysPosts() throws InterruptedException {
        SocialWallActivity activity = Robolectric.buildActivity(SocialWallActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.social_wall_recycler_view);
        // Each round runs the main looper's queued tasks and sleeps 20 ms, for at most 250 rounds.
        // It stops once the adapter exists and has an item, and the assertion below decides the
        // outcome.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aSizePickedOnAPostGoesInTheBag() throws InterruptedException {
        // the competition banner opens the social wall
        MainActivity main = MainScreen.launch();
        BannerActionHandler.getInstance().navigate(main, "CUSTOM", "faceofjd2017", "Competition", null, null, null);
        // Under Robolectric a started activity is only recorded, so the intent the banner started
        // is taken back and used to build the activity with its extras.
        SocialWallActivity activity = Robolectric.buildActivity(SocialWallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.social_wall_recycler_view);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Measuring and laying the list out at 1080 by 1920 makes it bind its first rows, so
        // position 0 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        cart.CartManager cart = RepositoryFactory.createCartManager(new ShopClients(activity).cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process

        // the first post shows product 100101: its sizes are offered, and size 7 is picked
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainScreen.settle();
        // Child index 1 is the second chip in the size dialog's cloud, and the SKU check below
        // expects it to map to 100101.02.
        Dialog sizes = ShadowDialog.getLatestDialog();
        ((ViewGroup) sizes.findViewById(R.id.chip_cloud)).getChildAt(1).performClick();
        ShopOrders.INSTANCE.waitUntil(() -> cart.getPeekCartCopy() != null);

        // The cart is read from the shop API by its ID, and the whole body is the failure message.
        String bag = ShopOrders.INSTANCE.call("stores/shopgb/carts/" + cart.getPeekCartCopy().getID(), null).toString();
        assertTrue(bag, bag.contains("\"SKU\":\"100101.02\""));
    }
}
