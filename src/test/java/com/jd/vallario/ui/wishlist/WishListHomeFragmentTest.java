package com.jd.vallario.ui.wishlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config2.FasciaConfig;

/** The wishlist home lists the list kept on the device, under its name. */
@RunWith(ShopApi.Runner.class)
public class WishListHomeFragmentTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void showsTheOnDeviceWishlist() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        String name = activity.getString(R.string.wish_list_on_device_name);
        boolean shown = false;
        for (int i = 0; i < 250 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.wishlist_home_recycler);
            if (list != null && list.getChildCount() > 0) {
                View row = list.getChildAt(0);
                shown = name.equals(((TextView) row.findViewById(R.id.wishlist_home_item_name)).getText().toString());
            }
            Thread.sleep(20);
        }
        assertTrue(shown);
    }
}
