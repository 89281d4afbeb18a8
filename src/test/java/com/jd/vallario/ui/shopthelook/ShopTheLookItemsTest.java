package com.jd.vallario.ui.shopthelook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;
import com.vallario.data.repositories.ShopClients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import product.Product2;
import wishlist.WishListManager;

/**
 * Shop the look against the shop API stand-in: the look's products are found by their codes and shown in its order,
 * and a product of the look offers its sizes to choose one for the bag; the look of a customer's photo on the home lists
 * only its own products, and a size out of stock stops the look before the bag, where one with few left goes.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class ShopTheLookItemsTest {

    private final Map<String, List<Object[]>> calls = new HashMap<>();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Object[] last(String name) {
        List<Object[]> made = calls.get(name);
        return made.get(made.size() - 1);
    }

    private Context context;
    private final ArrayList<String> look = new ArrayList<>(List.of("100101", "200102"));

    private ShopTheLookPresenter presenter() {
        context = RuntimeEnvironment.getApplication();
        // a fresh product repository: earlier tests in this sandbox leave their searches in the shared one
        ProductRepository2.reset();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        ShopTheLookContract$View view = (ShopTheLookContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShopTheLookContract$View.class}, (proxy, method, args) -> {
                    calls.computeIfAbsent(method.getName(), k -> new ArrayList<>()).add(args);
                    switch (method.getName()) {
                        case "getContext":
                            return context;
                        case "getRequestHelper":
                            return new RequestContext(context);
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // as the shop the look screen builds it
        return new ShopTheLookPresenter(view,
                ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, clients.customerRepository()), ProductSearchState.getInstance()),
                WishListManager.getInstance(context, WishListStore.getInstance(), WishListRemote.getInstance(context, clients.customerRepository()),
                        context.getString(R.string.wish_list_on_device_name)),
                RepositoryFactory.createOrderManager(clients.customerRepository()), RepositoryFactory.createCartManager(clients.cartRepository()),
                look, clients.customerRepository());
    }

    @Test
    public void theLooksProductsAreShown() throws Exception {
        ShopTheLookPresenter presenter = presenter();
        // the screen's first load: a search for the look's product codes
        presenter.applyFilter(presenter.joinProductIds(), 0, 24, null);
        presenter.loadItems(new RequestContext(context), look);
        waitFor(() -> calls.containsKey("showItems"));

        @SuppressWarnings("unchecked")
        List<Product2> items = (List<Product2>) last("showItems")[0];
        List<String> ids = new ArrayList<>();
        for (Product2 item : items) {
            ids.add(item.getId());
        }
        assertEquals(look, ids);
    }

    /** The look of the home's first customer photo (100101), opened from the app's start. */
    private static ShopTheLookActivity lookOfAHomePhoto() {
        MainActivity main = MainScreen.launch();
        RecyclerView photos = main.findViewById(R.id.curalate_recyclerview);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShopTheLookActivity look = Robolectric.buildActivity(ShopTheLookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreen.settle();
        return look;
    }

    /** Picks the size at this position of the spinner of the look's one product, then taps the button that adds the look. */
    private static void addTheLookInSize(ShopTheLookActivity look, int sizePosition) {
        RecyclerView list = look.findViewById(R.id.recyclerView);
        ((Spinner) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shop_the_look_product_sizes)).setSelection(sizePosition);
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.shop_the_look_add_look).performClick();
        MainScreen.settle();
    }

    @Test
    @Config(application = JDApplication.class)
    public void aLookListsOnlyItsOwnProducts() {
        // a page of search results still open in the process holds the process-wide search offset after its rows
        MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        RecyclerView list = lookOfAHomePhoto().findViewById(R.id.recyclerView);

        // the photo, its one product, the button that adds the look
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shop_the_look_product_name);
        assertEquals("Nimbus Glide Runner Trainers", name.getText().toString());
    }

    @Test
    @Config(application = JDApplication.class)
    public void anOutOfStockSizeStopsTheLookBeforeTheBag() {
        ShopTheLookActivity look = lookOfAHomePhoto();
        // size 8, out of stock
        addTheLookInSize(look, 3);

        TextView message = look.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Product 1 is Out of Stock", message.getText().toString());
    }

    @Test
    @Config(application = JDApplication.class)
    public void aLookWithNoSizeChosenAsksForOne() {
        ShopTheLookActivity look = lookOfAHomePhoto();
        // the spinner left on its first row, "Select size"
        addTheLookInSize(look, 0);

        TextView message = look.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(look.getString(R.string.select_a_size), message.getText().toString());
    }

    @Test
    @Config(application = JDApplication.class)
    public void aSizeWithFewLeftGoesInTheBagWithTheLook() {
        ShopTheLookActivity look = lookOfAHomePhoto();
        // the app's one bag, emptied
        RepositoryFactory.createCartManager(((JDApplication) look.getApplication()).cartRepository).reset();
        // size 10, two left
        addTheLookInSize(look, 5);

        String cart = RepositoryFactory.createCartManager(((JDApplication) look.getApplication()).cartRepository).getPeekCartCopy().getID();
        assertEquals("100101.05", ShopOrders.INSTANCE.call("stores/shopgb/carts/" + cart, null).getAsJsonArray("contents").get(0).getAsJsonObject().get("SKU").getAsString());
    }

    /** A product of the look's wish list button: size 8 saved to the list on the device. */
    @Test
    @Config(application = JDApplication.class)
    public void aProductsSizeGoesOnTheWishList() {
        ShopTheLookActivity look = lookOfAHomePhoto();
        RepositoryFactory.createOrderManager(((JDApplication) look.getApplication()).customerRepository).logout(look);
        RecyclerView list = look.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shop_the_look_product_wishlist).performClick();
        MainScreen.settle();
        // 6, 7, 8 ...
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.chip_cloud)).getChildAt(2).performClick();
        MainScreen.settle();

        // the wish list tab lists it on the list kept on the device
        MainActivity main = MainScreen.launch();
        main.selectMenuItem(R.id.menu_wishlist);
        MainScreen.settle();
        ((RecyclerView) main.findViewById(R.id.wishlist_home_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MainScreen.settle();
        ListView products = main.findViewById(R.id.wishlist_products);
        assertEquals("Nimbus Glide Runner Trainers", products.getAdapter().getItem(products.getAdapter().getCount() - 1));
    }

    @Test
    public void aProductsSizesAreOfferedForTheBag() throws Exception {
        ShopTheLookPresenter presenter = presenter();
        presenter.loadProduct("200102", false);
        waitFor(() -> calls.containsKey("showSizeDialog"));
        assertEquals("Arcfield Track Pants", ((Product2) last("showSizeDialog")[0]).getName());
        assertTrue(((String[]) last("showSizeDialog")[1]).length > 0);
        assertEquals(false, last("setLoading")[0]);
    }
}
