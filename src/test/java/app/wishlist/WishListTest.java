/*
 * Saves trainers to the device wishlist through the manager and through the store directly, then
 * reads the preferences back. It checks size, price, quantity and name, and that entries whose
 * image JSON lacks the resizing block are not dropped. The store holds a single static list, so
 * tests that change it clear the preferences and call init again to leave it empty. init loads the
 * list from the preferences file, as the last test shows by seeding that file before calling it.
 */
package app.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.wishlist2.Wishlist2;

import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import product.Product2;
import product.WishItem;
import wishlist.WishListManager;

/** A product saved to the wishlist on the device is kept there, with its size, price and image, also when its image is incomplete. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class WishListTest {

    /**
     * A full image description with a resizing service and 480 by 480 properties; the incomplete
     * images used below carry only the ID and originalURL.
     */
    private static final String IMAGE = "{\"ID\":\"100101\",\"originalURL\":\"images/100101_a.jpg\",\"resizingService\":"
            + "{\"href\":\"images/100101_a.jpg?w=$w&h=$h\",\"originalURL\":\"images/100101_a.jpg\",\"properties\":{\"width\":\"480\",\"height\":\"480\"}}}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedProductIsKeptOnTheDeviceList() {
        // The manager is built over the same store singleton that the assertions read, so what it
        // saves shows up in readItemsFromPrefs.
        WishListManager wishLists = WishListManager.create(context, WishListStore.getInstance(),
                WishListRemote.getInstance(context, new ShopClients(context).customerRepository()), "My wishlist");
        WishItem trainers = new WishItem("100101.02", "Nimbus Glide Runner Trainers", "7", "GBP", "89.99", IMAGE, "men", "Nimbus");

        wishLists.addItem(context, trainers, "My wishlist", false);

        assertTrue(wishLists.containsItem(trainers));
        // The first list returned holds the saved products; exactly one is expected.
        List<Wishlist2> stored = WishListStore.getInstance().readItemsFromPrefs(context, "My wishlist");
        assertEquals(1, stored.get(0).getProducts().size());
        assertEquals("7", stored.get(0).getProducts().get(0).getProduct().getSize());
        assertEquals("89.99", stored.get(0).getProducts().get(0).getProduct().getPrice().getAmount());
    }

    @Test
    public void aNewQuantityIsKeptWithTheProductsName() {
        WishListStore store = WishListStore.getInstance();
        store.init(context, "My wishlist");
        store.addItem(context, new WishItem("100101.02", "Nimbus Glide Runner Trainers", "7", "GBP", "89.99", IMAGE, "men", "Nimbus"), "My wishlist", false);

        // Sets quantity "2" for the item with this SKU and size "7".
        store.updateItem(context, "100101.02", "2", "7", "false");
        // init loads from the preferences again, so the check below sees the saved quantity and
        // not only the in-memory change.
        store.init(context, "My wishlist");

        Product2 saved = store.getItems().get(0).getProducts().get(0).getProduct();
        assertEquals("Nimbus Glide Runner Trainers", saved.getName());
        assertEquals("2", saved.getQuantity());
        // Clears the file and reloads, so the static list is empty for the next test.
        store.clearPrefs(context);
        store.init(context, "My wishlist");
    }

    @Test
    public void aProductWithAnIncompleteImageIsKeptWithTheOthers() {
        // Seeds the raw preferences with two entries, the first without a resizing service. commit
        // writes synchronously, so the init below reads both.
        context.getSharedPreferences("WishListPrefsFile", 0).edit().putString("wishList", "[{\"sku\":\"100101.02\",\"size\":\"7\","
                + "\"currency\":\"GBP\",\"price\":\"89.99\",\"imageURL\":{\"ID\":\"100101\",\"originalURL\":\"images/100101_a.jpg\"}},"
                + "{\"sku\":\"100101.03\",\"size\":\"8\",\"currency\":\"GBP\",\"price\":\"89.99\",\"imageURL\":" + IMAGE + "}]").commit();
        WishListStore store = WishListStore.getInstance();
        store.init(context, "My wishlist");

        // The added item's image is also incomplete.
        store.addItem(context, new WishItem("100101.04", "Nimbus Glide Runner Trainers", "9", "GBP", "89.99",
                "{\"ID\":\"100101\",\"originalURL\":\"images/100101_a.jpg\"}", "men", "Nimbus"), "My wishlist", false);

        // Two seeded entries plus one added make 3; an incomplete image would cost one of them if
        // it were dropped.
        assertEquals(3, store.readItemsFromPrefs(context, "My wishlist").get(0).getProducts().size());
        // The store's list is static: leave it empty, as the other tests find it.
        store.clearPrefs(context);
        store.init(context, "My wishlist");
    }
}
