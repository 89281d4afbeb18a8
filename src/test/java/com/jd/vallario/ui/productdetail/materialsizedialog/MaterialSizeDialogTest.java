/*
 * Exercises the wishlist size dialog that a search result's wishlist button opens, and checks the
 * size of a stock-check size button. Tests launch the main screen on a search for "runner".
 * Customers sign in either directly on the customer repository or on the loyalty screen's sign-in
 * sheet. Lists are made on the wishlist home, and the dialog is opened through openSizeDialog,
 * whose wish list spinner is then read. The signed-in customer and the wish list manager's lists
 * outlive a test in the process, so signOut runs before and after each test to log out and resync
 * the manager.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment;
import com.jd.vallario.ui.wishlist.WishListActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;
import com.sun.net.httpserver.Headers;
import com.vallario.data.api.interceptors.CommerceAuthInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import app.navigation.Navigator;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import config.AppConfig2;
import customer.CustomerRepositoryImpl;
import wishlist.WishListManager;

/** The size dialog of a search result's wishlist button, as a signed-in customer and one who signed out meet it. */
@RunWith(ShopApi.Runner.class)
public class MaterialSizeDialogTest {

    /**
     * Wraps the running application's customerRepository with createOrderManager, so sign-in and
     * logout here act on the repository the app's screens use.
     */
    private static CustomerRepositoryImpl customers() {
        return RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository);
    }

    /**
     * Annotated both Before and After, so a test starts signed out even when an earlier test
     * failed before its own cleanup, and leaves no customer behind.
     */
    @Before
    @After
    public void signOut() {
        // the process keeps its customer (on an earlier test's repository)
        customers().logout(RuntimeEnvironment.getApplication());
        // and the one wish list manager the lists that an earlier test's customer had on the server (the account screen
        // syncs it when a customer signs in there; this test signs in on the repository)
        Context app = RuntimeEnvironment.getApplication();
        // The manager is built from the same store, remote and on-device list name the app uses,
        // and synced once the customer is logged out.
        WishListManager.getInstance(app, WishListStore.getInstance(), WishListRemote.getInstance(app, ((JDApplication) app).customerRepository),
                app.getString(R.string.wish_list_on_device_name)).sync(app);
    }

    @Test
    public void theLegacyServicesSendTheSettingsTheDialogGaveThem() {
        // Launching on an ACTION_SEARCH intent with a query puts a result grid in the main
        // screen's current fragment.
        MainActivity main = MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        boolean[] signedIn = new boolean[1];
        // onSuccess sets an element of a one-element array because code in an inner class can't
        // assign a local variable of the enclosing method. waitUntil polls that element.
        customers().loginAndGetUserDetails(new RequestContext(main), main, "alex@example.com", "Password1!", new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                signedIn[0] = true;
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        ShopOrders.INSTANCE.waitUntil(() -> signedIn[0]);
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        // The headers of the last /wishlists request before the click. They are kept so the wait
        // below can tell a new request by object identity.
        Headers before = ShopApi.server().lastRequestHeaders("/wishlists");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_list_wishlist_button).performClick();

        // the customer's lists, which the dialog fetches through the legacy wishlist service
        ShopOrders.INSTANCE.waitUntil(() -> ShopApi.server().lastRequestHeaders("/wishlists") != before);
        Headers sent = ShopApi.server().lastRequestHeaders("/wishlists");
        assertNotSame(before, sent);
        // The request the dialog made carries the trace id held by the commerce interceptor and
        // the app's user agent.
        assertEquals(CommerceAuthInterceptor.Companion.getTRACE_ID(), sent.getFirst(CommerceAuthInterceptor.HEADER_TRACE_ID));
        assertEquals(AppConfig2.getInstance().getUserAgent(), sent.getFirst("User-Agent"));
    }

    /** Opens the size dialog of the second search result; its wish list picker, once the lists are loaded. */
    private static Spinner openSizeDialog(MainActivity main) {
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        // Position 1 is the second result. findViewHolderForAdapterPosition needs that row to be
        // laid out.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_list_wishlist_button).performClick();
        MainScreen.settle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.size_picker_wishlist_spinner);
    }

    /** Signs the customer in on the loyalty screen's sign-in sheet, which leaves its purchase page in front. */
    private static void signInOnLoyalty(JDXUnlimitedActivity loyalty, String email, String password) {
        loyalty.findViewById(R.id.jdx_unlimited_sign_in).performClick();
        MainScreen.settle();
        // The sign-in sheet is a dialog, taken as the latest one shown after the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.customer_login_email_address_value)).setText(email);
        ((EditText) sheet.findViewById(R.id.customer_login_password_value)).setText(password);
        sheet.findViewById(R.id.customer_login_login_button).performClick();
        // The sign-in counts as done once JDXUnlimitedPurchaseFragment fills the content frame,
        // which waitUntil polls for.
        ShopOrders.INSTANCE.waitUntil(() -> loyalty.getSupportFragmentManager().findFragmentById(R.id.jdx_unlimited_content_frame) instanceof JDXUnlimitedPurchaseFragment);
    }

    /** The wishlist home, opened from the main screen. */
    private static WishListActivity openWishlists(MainActivity main) {
        Navigator.getInstance().openWishlist(main, true, null);
        // Built from the intent the Navigator started, so the wishlist home gets the extras the
        // app passes.
        WishListActivity wishlists = Robolectric.buildActivity(WishListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreen.settle();
        return wishlists;
    }

    /** The signed-in customer makes a list of the name on the wishlist home. */
    private static void makeList(MainActivity main, String name) {
        openWishlists(main).findViewById(R.id.wishlist_list_add_fab).performClick();
        // The name dialog is the latest dialog after the fab click, and its positive button makes
        // the list.
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.wishlist_list_new_name_text)).setText(name);
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.settle();
    }

    /** sam signs in on the loyalty screen, makes a list, which the size dialog offers, and signs out there. */
    private static JDXUnlimitedActivity samSignsOutOnLoyaltyAfterMakingAList(MainActivity main) {
        Navigator.getInstance().openLoyalty(main, false, null);
        JDXUnlimitedActivity loyalty = Robolectric.buildActivity(JDXUnlimitedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreen.settle();
        signInOnLoyalty(loyalty, "sam@example.com", "Secret123!");
        makeList(main, "Sam's trip");
        // More than one spinner entry shows the new list has joined the device list in the dialog.
        // The dialog is dismissed before the sign-out.
        assertTrue(openSizeDialog(main).getCount() > 1);
        ShadowDialog.getLatestDialog().dismiss();

        // The sign-out happens on the loyalty screen, the path after which these tests check what
        // the dialog offers.
        loyalty.findViewById(R.id.jdx_unlimited_log_out).performClick();
        MainScreen.settle();
        return loyalty;
    }

    @Test
    public void signedOutFromLoyaltyTheDialogOffersOnlyTheDeviceList() {
        MainActivity main = MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        samSignsOutOnLoyaltyAfterMakingAList(main);
        // After that sign-out the spinner holds one entry, the device list.
        assertEquals(1, openSizeDialog(main).getCount());
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.chip_cloud)).getChildAt(0).performClick();
        MainScreen.settle();
        String device = main.getString(R.string.wish_list_on_device_name);
        // Choosing the first size with only the device list offered puts the product on the
        // on-device list, which is kept in preferences and read back here by its name.
        assertEquals(1, WishListStore.getInstance().readItemsFromPrefs(main, device).get(0).getProducts().size());
    }

    @Test
    public void signedInOnLoyaltyAfterAnotherTheDialogOffersOnlyTheirLists() {
        MainActivity main = MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        // The second customer signs in on the same loyalty screen the first customer signed out
        // of.
        signInOnLoyalty(samSignsOutOnLoyaltyAfterMakingAList(main), "jo@example.com", "Checkout1!");
        makeList(main, "Jo's gym");
        Spinner lists = openSizeDialog(main);
        // Two entries: the device list, and at position 1 the second customer's list, with nothing
        // of the first customer's list left in the spinner.
        assertEquals(2, lists.getCount());
        assertEquals("Jo's gym", lists.getItemAtPosition(1));
        // Position 1 is selected before the size chip is clicked, so the item goes to that list.
        lists.setSelection(1);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.chip_cloud)).getChildAt(0).performClick();
        MainScreen.settle();

        // the wishlist home counts the item on jo's list
        View jos = ((RecyclerView) openWishlists(main).findViewById(R.id.wishlist_home_recycler)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Jo's gym", ((TextView) jos.findViewById(R.id.wishlist_home_item_name)).getText().toString());
        assertEquals("1 item", ((TextView) jos.findViewById(R.id.wishlist_home_item_count)).getText().toString());
    }

    @Test
    public void aStockCheckButtonForAShortSizeIsA32dpSquare() {
        Context app = RuntimeEnvironment.getApplication();
        // A one-character label, 8, with 0 as the third argument, measured with no constraints in
        // either direction.
        StockCheckerSizeButton button = new StockCheckerSizeButton(app, "8", 0);
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 32 dp converted to pixels at the display's density. Comparing "WxH" strings shows both
        // dimensions when the assertion fails.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, app.getResources().getDisplayMetrics());
        assertEquals(size + "x" + size, button.getMeasuredWidth() + "x" + button.getMeasuredHeight());
    }
}
