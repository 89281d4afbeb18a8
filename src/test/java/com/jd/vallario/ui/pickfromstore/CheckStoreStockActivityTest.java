package com.jd.vallario.ui.pickfromstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import config.AppConfig;
import stores.StoreService;
import storesearch.StoreSearchUseCase;

/**
 * The product page's stock check: a postcode finds the stores near it, the size is chosen from the
 * product's sizes, and each store's stock of that size is listed, against the shop API stand-in.
 */
@RunWith(ShopApi.Runner.class)
public class CheckStoreStockActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Looks for stores at a postcode or a town on the stock check screen, and waits for the answer. */
    private static void search(CheckStoreStockActivity activity, String place) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.postcode_input)).setText(place);
        activity.findViewById(R.id.search_button).performClick();
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** The app's start loads the store's config, whose store the stock check's calls take from the first check on. */
    @Before
    public void appStart() {
        MainScreen.launch();
    }

    @Test
    public void postcodeSearchListsTheChosenSizeStockOfTheStoresFound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the screen's view
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        CheckStoreStockContract$View view = (CheckStoreStockContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CheckStoreStockContract$View.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // the presenter as the stock check screen builds it
        ProductRepository2 repository = ProductRepository2.getInstance(products.ProductRepository2.getInstance(context,
                new ShopClients(context).customerRepository()), ProductSearchState.getInstance());
        CheckStoreStockPresenter presenter = new CheckStoreStockPresenter(view,
                StoreSearchUseCase.getInstance(StoreService.getInstance(AppConfig.getInstance())), repository, new RequestContext(context));
        // the product page loads the product before it opens the stock check
        AtomicBoolean loaded = new AtomicBoolean();
        repository.loadProduct(new RequestContext(context), "100101", false, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object product) {
                loaded.set(true);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        waitFor(loaded::get);

        presenter.searchByPostcode(" M1 1AA ", "100101", null);
        waitFor(() -> calls.containsKey("showSearchResults"));
        assertTrue(presenter.showStoreOptions("100101"));
        assertArrayEquals(new String[]{"6", "7", "8", "9", "10", "11"}, (String[]) calls.get("showStoreOptionsDialog")[0]);
        presenter.selectStore("100101", 0);
        List<?> stores = (List<?>) calls.get("showStores")[0];
        // the Manchester store holds two pairs of size 6
        assertEquals(1, stores.size());
        assertEquals("IN STOCK", ((StoresWithStocks) stores.get(0)).getStockStatus());
        // the row's distance has its unit: the postcode is placed, here at the store itself
        assertEquals("km", ((StoresWithStocks) stores.get(0)).getDistanceUnit());

        // on the screen that the product page opens, a town's store is listed with its distance
        CheckStoreStockActivity activity = Robolectric.buildActivity(CheckStoreStockActivity.class,
                new Intent(context, CheckStoreStockActivity.class).putExtra("KEY_PLU", "100101")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.stores_list);
        search(activity, "Leeds");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("0.00 km", ((TextView) rows.getChildAt(0).findViewById(R.id.distance)).getText().toString());
        // a search that finds no stores lists none
        search(activity, "ZZ9 9ZZ");
        assertEquals(activity.getString(R.string.pfs_no_store_found), ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
        assertEquals(0, rows.getChildCount());
        // a store's row opens the store's details
        search(activity, "Leeds");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> rows.getChildCount() == 1);
        String store = ((TextView) rows.getChildAt(0).findViewById(R.id.address)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.stock_row_parent).performClick();
        waitFor(() -> activity.findViewById(R.id.store_details_name) != null
                && "Leeds Briggate".equals(((TextView) activity.findViewById(R.id.store_details_name)).getText().toString()));
        // and back from them the stock check shows again, with the same stores
        activity.onBackPressed();
        assertNotNull(activity.findViewById(R.id.postcode_input));
        RecyclerView rowsAgain = activity.findViewById(R.id.stores_list);
        waitFor(() -> rowsAgain.getChildCount() == 1);
        assertEquals(store, ((TextView) rowsAgain.getChildAt(0).findViewById(R.id.address)).getText().toString());
    }

    /** Turned while the stock check shows: the screen keeps its one stock check, and back leaves it. */
    @Test
    public void afterTurningTheScreenBackLeavesTheStockCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckStoreStockActivity.class).putExtra("KEY_PLU", "100101");
        ActivityController<CheckStoreStockActivity> screen = Robolectric.buildActivity(CheckStoreStockActivity.class, intent).setup();
        screen.recreate();
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void anEmptyPostcodeAsksForOneWithoutSearching() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckStoreStockActivity.class).putExtra("KEY_PLU", "100101");
        CheckStoreStockActivity activity = Robolectric.buildActivity(CheckStoreStockActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.postcode_input)).setText("   ");
        activity.findViewById(R.id.search_button).performClick();
        TextView error = activity.findViewById(R.id.error_text);
        assertEquals(activity.getString(R.string.order_details_delivery_input_postcode_empty_text), error.getText().toString());
    }
}
