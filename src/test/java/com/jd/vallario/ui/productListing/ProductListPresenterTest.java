/*
 * Tests the product list two ways: the presenter alone, built in @Before on a recording proxy
 * view, and the real list screen, opened on MainScreen through Navigator. Proxy calls land in a
 * concurrent map of per-method lists. They are read back through last() after waitFor has run the
 * main looper until the expected call shows. Screen tests instead settle MainScreen and inspect
 * the grid, the size dialog's chips and the shop's cart. The quick buy tests reset the one cart
 * manager first, so the cart that shopCart reads back holds only what they add.
 */
package com.jd.vallario.ui.productListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;
import com.vallario.data.repositories.ShopClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.catalog.ProductSearchState;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.navigation.Navigator;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import product.Product2;
import search.FacetValue;
import visits.VisitStore;
import wishlist.WishListManager;

/**
 * The product list against the shop API stand-in: a category's products with the list's title, count and sort
 * orders, and the wishlist button offering a listed product's sizes; from the app's start, another sort order
 * reorders the grid, and quick buy puts the size picked (with a personalised product, what its form was given) in
 * the bag.
 */
@RunWith(ShopApi.Runner.class)
public class ProductListPresenterTest {

    // safe for callbacks that come on other threads
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private Context context;
    private ProductListPresenter presenter;
    private VisitStore visits;

    /**
     * Up to 250 rounds, each running the main looper's queued work and then sleeping 20 ms, so a
     * condition has about 5 s of sleep to come true before the final assert fails the test; the
     * condition is read once more there, so a success in the last round still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Arguments of the newest call of that method. A method that was never called has no list, so
     * this throws NullPointerException, which is why the tests wait for the call first.
     */
    private Object[] last(String name) {
        List<Object[]> made = calls.get(name);
        return made.get(made.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private List<Product2> shownProducts() {
        // The first argument of the latest showProducts, cast without a check to the product list.
        return (List<Product2>) last("showProducts")[0];
    }

    @Before
    public void productList() {
        context = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        ProductListContract$View view = (ProductListContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProductListContract$View.class}, (proxy, method, args) -> {
                    // Each method's list is created on its first call and is copy-on-write, so
                    // appends from callback threads and reads from the test do not clash.
                    calls.computeIfAbsent(method.getName(), k -> new CopyOnWriteArrayList<>()).add(args == null ? new Object[0] : args);
                    // The presenter asks the view for its list state, and a fresh RequestContext
                    // answers that.
                    if (method.getName().equals("getListState")) return new RequestContext(context);
                    // Primitive returns need a value, since a null from a Proxy handler cannot be
                    // unboxed: booleans answer false, ints 0, and anything else null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        // as the list screen builds it
        visits = new VisitStore();
        // The account, wishlist, order and cart managers sit on the customer and cart repositories
        // of this test's ShopClients; the visit store is the one kept in the field.
        presenter = new ProductListPresenter(view, RepositoryFactory.createAccountManager(context, false, clients.customerRepository()),
                WishListManager.getInstance(context, WishListStore.getInstance(), WishListRemote.getInstance(context, clients.customerRepository()),
                        context.getString(R.string.wish_list_on_device_name)),
                visits, RepositoryFactory.createOrderManager(clients.customerRepository()),
                RepositoryFactory.createCartManager(clients.cartRepository()));
        presenter.start();
        // the app keeps one search state for the process: an earlier list's refinements end here
        ProductSearchState.getInstance().setFilters(null);
    }

    @Test
    public void aCategorysProductsAreListedWithTheirSortOrders() throws Exception {
        presenter.setTarget("men/footwear/trainers");
        presenter.loadProducts(context, new RequestContext(context), false, false);
        // The arrival of showFilters is taken as the end of the load: the products shown by then
        // are what the rest of the test checks.
        waitFor(() -> calls.containsKey("showFilters"));

        List<Product2> products = shownProducts();
        assertFalse(products.isEmpty());
        for (Product2 product : products) {
            assertTrue(product.getName().contains("Trainers") || product.getName().contains("Shoes"));
        }
        assertEquals(products.size(), presenter.getResultCount());
        assertFalse(presenter.getListingTitle().isEmpty());
        @SuppressWarnings("unchecked")
        List<FacetValue> sorts = (List<FacetValue>) last("showFilters")[0];
        // Stays -1 unless a sort option's value is price-low-high, the order that the grid test
        // below selects.
        int lowToHigh = -1;
        for (int i = 0; i < sorts.size(); i++) {
            if ("price-low-high".equals(sorts.get(i).getValue())) lowToHigh = i;
        }
        assertTrue(lowToHigh >= 0);
    }

    /** The price a row of the grid shows: the sale price of a product on sale, else its price. */
    private static double shownPrice(RecyclerView grid, int position) {
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        TextView sale = row.findViewById(R.id.product_list_item_sale_price);
        TextView price = sale.getVisibility() == View.VISIBLE ? sale : row.findViewById(R.id.product_list_item_price);
        // Everything but digits and dots is dropped before parsing, so a text such as "£1,299.00"
        // becomes 1299.0.
        return Double.parseDouble(price.getText().toString().replaceAll("[^0-9.]", ""));
    }

    /** Quick buy of a product with personalisation: the size opens the form, and the size goes in the bag with what was typed on it. */
    @Test
    public void quickBuyOfAPersonalisedProductOpensItsForm() {
        MainActivity main = MainScreen.launch();
        // Emptied first, so the first line read back below is the one this quick buy adds.
        RepositoryFactory.createCartManager(((JDApplication) main.getApplication()).cartRepository).reset();
        Navigator.getInstance().openProductList(main, "men/clothing/shirts", null, null, null, false, null, false, true, null, null);
        MainScreen.settle();
        RecyclerView grid = main.findViewById(R.id.product_list_grid_view);
        // Row 1's quick buy opens the size dialog; the size picked below is its chip at index 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_quick_buy_button).performClick();
        MainScreen.settle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.chip_cloud)).getChildAt(1).performClick();
        MainScreen.settle();

        // Picking a size of this product starts the personalisation form for a result instead of
        // adding to the bag.
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomisationActivity.class.getName(), form.intent.getComponent().getClassName());
        CustomisationActivity personalise = Robolectric.buildActivity(CustomisationActivity.class, form.intent).setup().get();
        MainScreen.settle();
        ViewGroup rows = personalise.findViewById(R.id.customisation_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("SMITH");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editText)).setText("9");
        personalise.findViewById(R.id.confirm_button).performClick();
        // Robolectric does not carry a result between activities it built separately, so the
        // form's result code and intent are handed to the main screen here, which then adds the
        // line.
        shadowOf(main).receiveResult(form.intent, shadowOf(personalise).getResultCode(), shadowOf(personalise).getResultIntent());
        MainScreen.settle();

        JsonObject line = shopCart(main).get(0).getAsJsonObject();
        assertEquals("200103.02", line.get("SKU").getAsString());
        // The cart line's customisation sets are the assertion message, so a failure shows what
        // the shop holds.
        assertTrue(line.get("customisationSets").toString(), line.get("customisationSets").toString().contains("SMITH"));
    }

    /** Another sort order chosen on the list: the grid shows its rows in that order. */
    @Test
    public void anotherSortOrderReordersTheGrid() {
        MainActivity main = MainScreen.launch();
        Navigator.getInstance().openProductList(main, "men/footwear/trainers", null, null, null, false, null, false, true, null, null);
        MainScreen.settle();
        RecyclerView grid = main.findViewById(R.id.product_list_grid_view);
        // Before any change, the row at position 1 costs more than the one at position 2.
        assertTrue(shownPrice(grid, 1) > shownPrice(grid, 2));

        Spinner sorts = main.findViewById(R.id.refine_order_spinner);
        for (int i = 0; i < sorts.getCount(); i++) {
            // Selecting the spinner entry whose value is price-low-high is how the new order is
            // chosen; the grid is read again after settling.
            if ("price-low-high".equals(((FacetValue) sorts.getItemAtPosition(i)).getValue())) sorts.setSelection(i);
        }
        MainScreen.settle();
        assertTrue(shownPrice(grid, 1) < shownPrice(grid, 2));
    }

    /** What the shop's cart of the app's one cart manager holds. */
    static JsonArray shopCart(MainActivity main) {
        // The cart's ID comes from a copy of the cart manager's current cart.
        String id = RepositoryFactory.createCartManager(((JDApplication) main.getApplication()).cartRepository).getPeekCartCopy().getID();
        // ShopOrders is a Kotlin object, which Java reaches through INSTANCE. The cart is fetched
        // from the shop by that ID, and its contents array is returned.
        return ShopOrders.INSTANCE.call("stores/shopgb/carts/" + id, null).getAsJsonArray("contents");
    }

    /** The list's quick buy as a shopper meets it: a size picked in its dialog goes in the shop's cart. */
    @Test
    public void quickBuyPutsThePickedSizeInTheBag() {
        MainActivity main = MainScreen.launch();
        // the app keeps one cart manager, and the cart of an earlier test, for the process
        RepositoryFactory.createCartManager(((JDApplication) main.getApplication()).cartRepository).reset();
        Navigator.getInstance().openProductList(main, "men/footwear/trainers", null, null, null, false, null, false, true, null, null);
        MainScreen.settle();
        RecyclerView grid = main.findViewById(R.id.product_list_grid_view);
        // Here the size chip at index 0 is picked, and the pick goes to the shop's cart with no
        // form in between.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_quick_buy_button).performClick();
        MainScreen.settle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.chip_cloud)).getChildAt(0).performClick();
        MainScreen.settle();

        JsonArray bag = shopCart(main);
        // One line only, because the cart was reset before this pick.
        assertEquals(1, bag.size());
        assertTrue(bag.get(0).getAsJsonObject().get("SKU").getAsString().endsWith(".01"));
    }

    @Test
    public void theWishlistButtonOffersTheProductsSizes() throws Exception {
        // With 3 and product code 200101, the presenter must end in showVariantPicker. The test
        // checks that call's product, the same 3 and a non-empty size array.
        presenter.applySort(context, 3, "200101", false);
        waitFor(() -> calls.containsKey("showVariantPicker"));

        Object[] picker = last("showVariantPicker");
        assertEquals("Arcfield Fleece Hoodie", ((Product2) picker[0]).getName());
        assertEquals(3, picker[1]);
        assertTrue(((String[]) picker[2]).length > 0);
    }

    /** The personalisation form takes a name alone: the number, which is not mandatory, may stay empty. */
    @Test
    public void thePersonalisationFormTakesANameWithoutANumber() {
        MainActivity main = MainScreen.launch();
        // Adding this SKU in size M from the main screen starts the personalisation form for a
        // result.
        Navigator.getInstance().addProduct(main, "200103.02", "M", null);
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        CustomisationActivity personalise = Robolectric.buildActivity(CustomisationActivity.class, form.intent).setup().get();
        MainScreen.settle();
        ViewGroup rows = personalise.findViewById(R.id.customisation_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("SMITH");
        personalise.findViewById(R.id.confirm_button).performClick();
        // Only row 0 is filled, and the empty second row must not block confirming.
        assertEquals(Activity.RESULT_OK, shadowOf(personalise).getResultCode());
        assertTrue(shadowOf(personalise).getResultIntent().getStringExtra("customisations").contains("SMITH"));
    }
}
