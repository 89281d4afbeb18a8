package com.jd.vallario.ui.productdetail.materialsizedialog;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.commerce.RepositoryFactory;
import config.AppConfig2;

/** The size dialog of a search result's wishlist button, as a signed-in customer meets it. */
@RunWith(ShopApi.Runner.class)
public class MaterialSizeDialogTest {

    @After
    public void signOut() {
        // the process keeps its customer and settings for the next test
        RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository)
                .logout(RuntimeEnvironment.getApplication());
        AppConfig2.getInstance().setSocialWallApiKey(null);
    }

    @Test
    public void theLegacyServicesSendTheSettingsTheDialogGaveThem() {
        // the store's API key, which the app keeps in AppConfig2 from the store's settings (the
        // social wall sets it); the stand-in's store settings carry no key
        AppConfig2.getInstance().setSocialWallApiKey("key-of-this-test");
        MainActivity main = MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        ShopOrders.INSTANCE.signIn(main);
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_list_wishlist_button).performClick();

        // the customer's lists, which the dialog fetches through the legacy wishlist service
        ShopOrders.INSTANCE.waitUntil(() -> ShopApi.server().lastRequestHeaders("/wishlists") != null
                && "key-of-this-test".equals(ShopApi.server().lastRequestHeaders("/wishlists").getFirst(CommerceAuthInterceptor.HEADER_API_KEY)));
        Headers sent = ShopApi.server().lastRequestHeaders("/wishlists");
        assertEquals("key-of-this-test", sent.getFirst(CommerceAuthInterceptor.HEADER_API_KEY));
        assertEquals(CommerceAuthInterceptor.Companion.getTRACE_ID(), sent.getFirst(CommerceAuthInterceptor.HEADER_TRACE_ID));
        assertEquals(AppConfig2.getInstance().getUserAgent(), sent.getFirst("User-Agent"));
    }
}
