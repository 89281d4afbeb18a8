/*
 * Opens the wishlist screen as Navigator does and checks its home list, once signed out and once
 * signed in. Each test starts and ends signed out. The signed-in test creates a uniquely named
 * list through the add dialog and saves a SKU to it with a WishListManager. It then reopens the
 * screen, opens that list and removes the product from its row. Finally it reloads the list from
 * the server to check it is empty. The waits poll the main looper for up to 250 rounds of 20 ms.
 */
package com.jd.vallario.ui.wishlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import app.navigation.Navigator;
import app.wishlist.WishListIdListener;
import app.wishlist.WishListListener;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistPayload;
import customer.CustomerRepositoryImpl;
import wishlist.WishListManager;

/**
 * The wishlist home, as the navigator opens it: the list kept on the device, and a signed-in
 * customer's new list, which a product is saved to and removed from.
 */
@RunWith(ShopApi.Runner.class)
public class WishListHomeFragmentTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
        // Signing out here as well covers any login present before the first test, since @After
        // runs only after a test.
        signOut();
    }

    @After
    public void signOut() {
        customers().logout(RuntimeEnvironment.getApplication());
    }

    private static CustomerRepositoryImpl customers() {
        // Needs JDApplication as the running application; the cast throws ClassCastException
        // otherwise.
        return RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository);
    }

    private static Activity open() {
        // The intent that openWishlist starts is taken back from the application's shadow, so each
        // call builds a new WishListActivity.
        Navigator.getInstance().openWishlist(RuntimeEnvironment.getApplication(), true, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WishListActivity.class, intent).setup().get();
    }

    /** Waits until a row of the list shows the name. */
    private static void waitForRow(Activity activity, String name) throws InterruptedException {
        // The RecyclerView is looked up again each round, and only its attached children are
        // scanned. Once any row matches, shown stays true.
        boolean shown = false;
        for (int i = 0; i < 250 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.wishlist_home_recycler);
            for (int row = 0; list != null && row < list.getChildCount(); row++) {
                TextView rowName = list.getChildAt(row).findViewById(R.id.wishlist_home_item_name);
                shown |= rowName != null && name.equals(rowName.getText().toString());
            }
            Thread.sleep(20);
        }
        // The name is the failure message, so a timeout reports which row never appeared.
        assertTrue(name, shown);
    }

    @Test
    public void showsTheOnDeviceWishlist() throws InterruptedException {
        Activity activity = open();
        // The on-device list's row name comes from a string resource.
        waitForRow(activity, activity.getString(R.string.wish_list_on_device_name));
    }

    private static void signIn() throws InterruptedException {
        // A one-element array lets the anonymous callback set the flag, because a captured local
        // must be effectively final.
        boolean[] signedIn = new boolean[1];
        customers().loginAndGetUserDetails(new RequestContext(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication(),
                "alex@example.com", "Password1!", new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 customer) {
                        signedIn[0] = true;
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
        // Polls until onSuccess sets the flag. onError leaves the flag false, so the loop runs out
        // its 250 rounds.
        for (int i = 0; i < 250 && !signedIn[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Creates a wishlist from the wishlist home's add button. */
    private static void create(Activity activity, String name) throws InterruptedException {
        // The add button opens a dialog for the name, which is fetched as the latest dialog,
        // filled in and confirmed; a row with that name must then appear.
        activity.findViewById(R.id.wishlist_list_add_fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wishlist_list_new_name_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRow(activity, name);
    }

    @Test
    public void aSignedInCustomersNewWishlistGetsAProductAndRemovesIt() throws InterruptedException {
        signIn();
        Activity activity = open();
        waitForRow(activity, activity.getString(R.string.wish_list_on_device_name));
        // The nanoTime suffix gives each run a different name, so serverList matches only the list
        // made here.
        String name = "Trip " + System.nanoTime();
        create(activity, name);
        // a size saved to the list, as the product list, search and look screens save it
        WishListManager manager = WishListManager.create(activity, WishListStore.getInstance(),
                WishListRemote.getInstance(activity, ((JDApplication) activity.getApplication()).customerRepository), activity.getString(R.string.wish_list_on_device_name));
        // The SKU is nested in a ProductSku inside a ProductItem, and the payload carries a
        // one-item list of it.
        WishlistPayload.ProductSku sku = new WishlistPayload.ProductSku();
        sku.setSku("100101.02");
        WishlistPayload.ProductItem item = new WishlistPayload.ProductItem();
        item.setProduct(sku);
        WishlistPayload payload = new WishlistPayload();
        payload.setProducts(List.of(item));
        List<String> saved = new ArrayList<>();
        // Saves to the server list found by name, for the current store and the signed-in
        // customer. The returned ID is recorded so that the wait can tell the save has finished.
        manager.updateWishList(new RequestContext(activity), payload, serverList(manager, name).getID(), FasciaConfig.getInstance().getStore(),
                customers().getCustomerId(activity), null, new WishListIdListener() {
                    @Override
                    public void onSuccess(String wishListId) {
                        saved.add(wishListId);
                    }

                    @Override
                    public void onError(int error) {
                    }
                });
        waitFor(() -> !saved.isEmpty());

        // the list, opened from the home, shows the product, which its remove button takes off the list
        Activity again = open();
        // A fresh activity makes the home load again after the save.
        waitForRow(again, name);
        RecyclerView home = again.findViewById(R.id.wishlist_home_recycler);
        // Clicks each attached row whose name matches, and only the list created here carries that
        // name.
        for (int row = 0; row < home.getChildCount(); row++) {
            View listRow = home.getChildAt(row);
            if (name.equals(((TextView) listRow.findViewById(R.id.wishlist_home_item_name)).getText().toString())) listRow.performClick();
        }
        // The products view exists only once the row click has been handled.
        waitFor(() -> again.findViewById(R.id.wishlist_products) != null);
        ListView products = again.findViewById(R.id.wishlist_products);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);
        // Row 0's view is asked from the adapter directly, with no convertView, so its remove
        // button can be clicked without laying out the ListView.
        products.getAdapter().getView(0, null, products).findViewById(R.id.wishlist_product_remove).performClick();
        waitFor(() -> products.getAdapter().getCount() == 0);
        // Reloads from the server, so that the final check is on the stored list.
        assertTrue(serverList(manager, name).getProducts().isEmpty());
    }

    /** The signed-in customer's wishlist of the name, as the wish list manager loads it from the shop. */
    private static Wishlist2 serverList(WishListManager manager, String name) throws InterruptedException {
        // manager.load delivers through the listener, so lists stays empty until onSuccess runs.
        // An empty result leaves the wait to time out.
        List<Wishlist2> lists = new ArrayList<>();
        manager.load(new RequestContext(RuntimeEnvironment.getApplication()), FasciaConfig.getInstance().getStore(),
                customers().getCustomerId(RuntimeEnvironment.getApplication()), null, new WishListListener() {
                    @Override
                    public void onSuccess(List<Wishlist2> results) {
                        lists.addAll(results);
                    }

                    @Override
                    public void onError(int error) {
                    }
                });
        waitFor(() -> !lists.isEmpty());
        // Returns the first list with an equal name, or throws AssertionError when none matches.
        for (Wishlist2 list : lists) if (name.equals(list.getName())) return list;
        throw new AssertionError("no wishlist " + name);
    }

    /**
     * Each round runs the main looper's queued tasks and sleeps 20 ms, for up to 250 rounds. The
     * condition is then asserted once more, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
