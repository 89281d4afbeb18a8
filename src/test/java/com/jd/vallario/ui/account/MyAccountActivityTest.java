/*
 * Robolectric tests that drive the account activity through sign-in and then through each account
 * screen it opens: the account hub, contact details, the address book, saved cards, the password
 * reset dialog and signing out. Each test builds the activity with open, types credentials and
 * clicks login with signIn, or uses signedIn, which also waits until the account fragment shows a
 * filled name card. The tests then act on the fragment in the content frame, found by top, and
 * poll with waitFor until asynchronous results arrive on the main looper. The store chosen in the
 * shared configuration and the session in the customer repository outlive a single test, so every
 * test starts in the UK store and logs out both before and after it runs.
 */
package com.jd.vallario.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.InfoDialogFragment;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.details.CustomerDetailsFragment;
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.CardList;
import app.wishlist.WishListListener;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistProductRequest;
import cards.Card;
import customer.CustomerRepositoryImpl;
import product.WishItem;
import wishlist.WishListManager;

/**
 * The account screens as the account activity opens them: sign-in (which brings the saved cards and
 * the wish list kept on the device to the customer), the account hub, contact details, the address
 * book, saved cards and signing out, against the shop API stand-in.
 */
@RunWith(ShopApi.Runner.class)
public class MyAccountActivityTest {
    /**
     * JSON text passed unchanged as the image argument of the wish item that the device wish-list
     * test saves.
     */
    private static final String IMAGE = "{\"ID\":\"200101\",\"originalURL\":\"images/200101_a.jpg\",\"resizingService\":"
            + "{\"href\":\"images/200101_a.jpg?w=$w&h=$h\",\"originalURL\":\"images/200101_a.jpg\",\"properties\":{\"width\":\"480\",\"height\":\"480\"}}}";

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        // The country code is saved first and the configuration loaded afterwards; the two null
        // arguments are passed as they stand.
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
        // Logging out here as well as after each test means a test starts signed out even when an
        // earlier test left a session behind.
        signOut();
    }

    @After
    public void signOut() {
        // no customer stays signed in, here or in the next test
        RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository)
                .logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls at most 250 times, idling the main looper and sleeping 20 ms on each pass, so the wait
     * is at least about 5 seconds before it gives up; a condition that is already true skips the
     * loop, and one that turns true on the third check costs two passes.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Runs the work queued on Robolectric's paused main looper, which is where callbacks
            // posted from background requests are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time to finish requests between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The final check is what fails the test after a timeout.
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment top(MyAccountActivity activity) {
        // Returns the fragment now in the content frame, or null when the frame is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.myaccount_content_frame);
    }

    private static MyAccountActivity open() {
        // setup() runs the activity through create, start and resume, and the idle then runs any
        // work those steps posted.
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MyAccountActivity signIn(String password) {
        return signIn("alex@example.com", password);
    }

    private static MyAccountActivity signIn(String email, String password) {
        MyAccountActivity activity = open();
        ((EditText) activity.findViewById(R.id.customer_login_email_address_value)).setText(email);
        ((EditText) activity.findViewById(R.id.customer_login_password_value)).setText(password);
        // The click only starts sign-in; callers wait for its result.
        activity.findViewById(R.id.customer_login_login_button).performClick();
        return activity;
    }

    private static MyAccountActivity signedIn() {
        MyAccountActivity activity = signIn("Password1!");
        // Waits for the name card as well as the fragment, so the account's details have loaded
        // and not just the fragment.
        waitFor(() -> top(activity) instanceof CustomerAccountFragment
                && ((TextView) activity.findViewById(R.id.details_card_name)).getText().toString().startsWith("Alex"));
        return activity;
    }

    @Test
    public void signingInShowsTheCustomersAccount() {
        MyAccountActivity activity = signedIn();
        assertEquals("alex@example.com", ((TextView) activity.findViewById(R.id.details_card_email)).getText().toString());
        // The repository, and not only the screen, must report the customer as logged in.
        assertTrue(RepositoryFactory.createOrderManager(activity.customerRepository).isLoggedIn(activity));
    }

    /** The Irish store's account offers to connect the brand's account (a feature toggle that the main screen fetches). */
    @Test
    public void theIrishStoresAccountOffersTheConnectedBrand() {
        // Launches the main screen in the Irish store, which fetches the feature toggle that the
        // account screen reads.
        MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
        try {
            assertTrue(signedIn().findViewById(R.id.connected_card).isShown());
        } finally {
            // The store choice persists in the shared configuration, so it is set back to the UK
            // for the tests that follow.
            MainScreen.chooseStore("GB");
        }
    }

    @Test
    public void forgottenPasswordSendsTheResetEmail() {
        MyAccountActivity activity = open();
        activity.findViewById(R.id.customer_login_forgotten_password_button).performClick();
        // The newest dialog is the reset form opened by the click.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.customer_reset_password_email_address_value)).setText("alex@example.com");
        form.findViewById(R.id.customer_reset_password_reset_password_button).performClick();
        // Submitting replaces the form, so the wait ends when a different dialog is the newest.
        waitFor(() -> ShadowDialog.getLatestDialog() != form);
        // The follow-up dialog is searched for a view with the reset button's id, so the assertion
        // passes only if that dialog also shows such a view.
        View result = ShadowDialog.getLatestDialog().findViewById(R.id.customer_reset_password_reset_password_button);
        assertTrue(result != null && result.isShown());
    }

    @Test
    public void contactDetailsAreSavedToTheAccount() {
        MyAccountActivity activity = signedIn();
        activity.findViewById(R.id.details_card_edit).performClick();
        waitFor(() -> top(activity) instanceof CustomerDetailsFragment);
        EditText firstName = activity.findViewById(R.id.details_first_name);
        assertTrue(firstName.getText().toString().startsWith("Alex"));
        firstName.setText("Alexander");
        activity.findViewById(R.id.details_save_button).performClick();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        // Waiting on the repository's customer record shows the save reached the account and was
        // not only typed into the form.
        waitFor(() -> "Alexander".equals(customers.getCustomerDto().getFirstName()));
    }

    @Test
    public void anAddressIsDeletedFromTheAddressBook() {
        MyAccountActivity activity = signedIn();
        activity.findViewById(R.id.address_card_edit).performClick();
        waitFor(() -> top(activity) instanceof AddressesFragment);
        ListView addresses = activity.findViewById(R.id.addresses_list);
        // The adapter stays null until the addresses arrive, so both null and empty are waited
        // out.
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() > 0);
        int count = addresses.getAdapter().getCount();
        // getView with a null convert view builds a fresh view of row 0, and its delete button
        // acts on that first address.
        View row = addresses.getAdapter().getView(0, null, addresses);
        row.findViewById(R.id.address_delete_button).performClick();
        // The count is taken before the click, so with 3 addresses the wait ends at exactly 2.
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == count - 1);
    }

    /** The row of the card in the saved cards' list, or -1 (an empty list has no adapter). */
    private static int rowOf(ListView cards, String cardId) {
        // The adapter is read again on every pass because the list can get a new adapter while the
        // cards load; the first matching row is returned.
        for (int row = 0; cards.getAdapter() != null && row < cards.getAdapter().getCount(); row++) {
            if (cardId.equals(((Card) cards.getAdapter().getItem(row)).getId())) return row;
        }
        return -1;
    }

    /** The customer's saved cards, fetched as the main screen does once the customer is known. */
    private static List<Card> fetchCards(MyAccountActivity activity) {
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        // A one-element array lets the anonymous callback store its result, since a local captured
        // by it must be effectively final.
        CardList[] fetched = new CardList[1];
        customers.fetchPaymentDetails(activity, customers.getCustomerId(activity), new ResultCallback<CardList>() {
            @Override
            public void onSuccess(CardList cards) {
                fetched[0] = cards;
            }

            @Override
            public void onError(int errorCode) {
            }
        }, new RequestContext(activity), true);
        waitFor(() -> fetched[0] != null);
        // Returns the list fetched from the server, independent of what the screen shows.
        return fetched[0].getCards();
    }

    @Test
    public void aSavedCardIsListedAndDeleted() {
        // a card that the customer saved with a payment, this test's own, which the account screen fetches as it loads
        String cardId = ShopApi.server().addCard("alex@example.com");
        MyAccountActivity activity = signedIn();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        // Waits until the repository's cards include the new one before the stored cards screen is
        // opened.
        waitFor(() -> customers.getPaymentCard() != null && customers.getPaymentCard().getCards().stream().anyMatch(card -> cardId.equals(card.getId())));
        activity.findViewById(R.id.payment_card_view).performClick();
        waitFor(() -> top(activity) instanceof StoredCardsFragment);
        ListView cards = activity.findViewById(R.id.stored_cards_list);
        waitFor(() -> rowOf(cards, cardId) >= 0);

        // The row is looked up again at click time because its position is only known once the
        // list has loaded.
        cards.getAdapter().getView(rowOf(cards, cardId), null, cards).findViewById(R.id.stored_card_delete_button).performClick();
        // The row leaving the list shows the screen dropped it, and the fetch below checks the
        // server no longer has it.
        waitFor(() -> rowOf(cards, cardId) < 0);
        assertTrue(fetchCards(activity).stream().noneMatch(card -> cardId.equals(card.getId())));
    }

    @Test
    public void theSavedCardsOfACustomerSignedInHereAreListed() {
        MyAccountActivity activity = signIn("sam@example.com", "Secret123!");
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        waitFor(() -> top(activity) instanceof CustomerAccountFragment && customers.getPaymentCard() != null);
        activity.findViewById(R.id.payment_card_view).performClick();
        waitFor(() -> top(activity) instanceof StoredCardsFragment);
        ListView cards = activity.findViewById(R.id.stored_cards_list);
        // A missing adapter counts as zero, so it fails the equality instead of throwing.
        assertEquals(1, cards.getAdapter() == null ? 0 : cards.getAdapter().getCount());
        TextView card = cards.getAdapter().getView(0, null, cards).findViewById(R.id.stored_card_text);
        assertTrue(card.getText().toString().contains("4444"));
    }

    @Test
    public void theWishlistOnTheDeviceGoesToTheCustomerSigningIn() {
        Context app = RuntimeEnvironment.getApplication();
        // The device wish list is keyed by this resource string.
        String onDevice = app.getString(R.string.wish_list_on_device_name);
        WishListManager wishLists = WishListManager.create(app, WishListStore.getInstance(),
                WishListRemote.getInstance(app, ((JDApplication) app).customerRepository), onDevice);
        // saved before signing in, as the product screens save it
        wishLists.addItem(app, new WishItem("200101.01", "Arcfield Fleece Hoodie", "M", "GBP", "45.00", IMAGE, "men", "Arcfield"), onDevice, false);
        MyAccountActivity activity = signIn("sam@example.com", "Secret123!");
        // The device list being emptied after sign-in shows its item was moved off the device;
        // get(0) expects the list itself to remain.
        waitFor(() -> top(activity) instanceof CustomerAccountFragment && wishLists.getWishLists(app, onDevice).get(0).getProducts().isEmpty());
        List<String> skus = new ArrayList<>();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        // Loads the signed-in customer's lists from the server; the null argument is passed as it
        // stands.
        wishLists.load(new RequestContext(app), FasciaConfig.getInstance().getStore(), customers.getCustomerId(app), null, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> lists) {
                for (Wishlist2 list : lists) for (WishlistProductRequest item : list.getProducts()) skus.add(item.getProduct().getSku());
                // The marker is added after the SKUs so the wait can tell a completed load from an
                // empty one; an error adds nothing and the wait times out.
                skus.add("loaded");
            }

            @Override
            public void onError(int error) {
            }
        });
        waitFor(() -> skus.contains("loaded"));
        // The product saved on the device is now on a list of the customer's.
        assertTrue(skus.contains("200101.01"));
    }

    @Test
    public void theToolbarTitlesFitInTheToolbar() {
        MyAccountActivity activity = open();
        activity.setToolbarTitles("My account", "alex@example.com");
        // Height and text size are both in pixels, so they compare directly.
        int toolbar = activity.findViewById(R.id.myacccount_toolbar).getHeight();
        assertTrue(((TextView) activity.findViewById(R.id.toolbar_title)).getTextSize() < toolbar);
        assertTrue(((TextView) activity.findViewById(R.id.toolbar_subtitle)).getTextSize() < toolbar);
    }

    /** The account's presenter finishing after its screen was taken away shows the signed-in customer's account again. */
    @Test
    public void aFinishAfterTheAccountIsDetachedShowsTheAccountAgain() {
        MyAccountActivity activity = signedIn();
        CustomerAccountFragment account = (CustomerAccountFragment) top(activity);
        // commitNow removes the fragment at once, so finish runs on a fragment that is already
        // detached.
        activity.getSupportFragmentManager().beginTransaction().remove(account).commitNow();
        account.finish();
        // A new instance of the account fragment must appear, not the removed one returning.
        waitFor(() -> top(activity) instanceof CustomerAccountFragment && top(activity) != account);
    }

    /** The account's message, rebuilt by the system after a rotation without its text, closes. */
    @Test
    public void theAccountsMessageClosesWhenItsScreenIsRecreated() {
        // A plain FragmentActivity is enough, as the dialog only needs a fragment manager.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new InfoDialogFragment(screen.get().getString(R.string.klarna_error_dialog_message)).show(screen.get().getSupportFragmentManager(), "message");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, during which the fragment manager
        // restores its fragments.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment under the tag means the restored dialog closed itself.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("message"));
    }

    @Test
    public void signingOutEndsTheSession() {
        MyAccountActivity activity = signedIn();
        // The menu handler is called directly with a fake menu item, so no menu needs to be
        // inflated.
        top(activity).onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        // Checked without waiting, so logout has to take effect before the handler returns.
        assertFalse(RepositoryFactory.createOrderManager(activity.customerRepository).isLoggedIn(activity));
    }
}
