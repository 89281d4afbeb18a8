package com.jd.vallario.ui.productdetail.materialsizedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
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
import org.robolectric.RuntimeEnvironment;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import config.AppConfig2;
import customer.CustomerRepositoryImpl;
import wishlist.WishListManager;

/** The size dialog of a search result's wishlist button, as a signed-in customer meets it. */
@RunWith(ShopApi.Runner.class)
public class MaterialSizeDialogTest {

    private static CustomerRepositoryImpl customers() {
        return RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository);
    }

    @Before
    @After
    public void signOut() {
        // the process keeps its customer (on an earlier test's repository)
        customers().logout(RuntimeEnvironment.getApplication());
        // and the one wish list manager the lists that an earlier test's customer had on the server (the account screen
        // syncs it when a customer signs in there; this test signs in on the repository)
        Context app = RuntimeEnvironment.getApplication();
        WishListManager.getInstance(app, WishListStore.getInstance(), WishListRemote.getInstance(app, ((JDApplication) app).customerRepository),
                app.getString(R.string.wish_list_on_device_name)).sync(app);
    }

    @Test
    public void theLegacyServicesSendTheSettingsTheDialogGaveThem() {
        MainActivity main = MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        boolean[] signedIn = new boolean[1];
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
        Headers before = ShopApi.server().lastRequestHeaders("/wishlists");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_list_wishlist_button).performClick();

        // the customer's lists, which the dialog fetches through the legacy wishlist service
        ShopOrders.INSTANCE.waitUntil(() -> ShopApi.server().lastRequestHeaders("/wishlists") != before);
        Headers sent = ShopApi.server().lastRequestHeaders("/wishlists");
        assertNotSame(before, sent);
        assertEquals(CommerceAuthInterceptor.Companion.getTRACE_ID(), sent.getFirst(CommerceAuthInterceptor.HEADER_TRACE_ID));
        assertEquals(AppConfig2.getInstance().getUserAgent(), sent.getFirst("User-Agent"));
    }
}
