package com.jd.vallario.ui.socialwall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config2.FasciaConfig;

/** The social wall shows the posts of the store's story from the campaign API. */
@RunWith(ShopApi.Runner.class)
public class SocialWallActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void showsTheStorysPosts() throws InterruptedException {
        SocialWallActivity activity = Robolectric.buildActivity(SocialWallActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.social_wall_recycler_view);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
