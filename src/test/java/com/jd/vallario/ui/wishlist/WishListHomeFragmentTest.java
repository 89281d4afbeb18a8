package com.jd.vallario.ui.wishlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import app.navigation.Navigator;

/** The wishlist home, as the navigator opens it: the list kept on the device. */
@RunWith(ShopApi.Runner.class)
public class WishListHomeFragmentTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    private static Activity open() {
        Navigator.getInstance().openWishlist(RuntimeEnvironment.getApplication(), true, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WishListActivity.class, intent).setup().get();
    }

    /** Waits until a row of the list shows the name. */
    private static void waitForRow(Activity activity, String name) throws InterruptedException {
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
        assertTrue(name, shown);
    }

    @Test
    public void showsTheOnDeviceWishlist() throws InterruptedException {
        Activity activity = open();
        waitForRow(activity, activity.getString(R.string.wish_list_on_device_name));
    }
}
