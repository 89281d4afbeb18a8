/*
 * Launches the main screen and asks the banner action handler to navigate with type CUSTOM and
 * target "myjdstyle". It then counts the adapter rows of the gallery in whatever fragment lands in
 * the content frame.
 */
package com.jd.vallario.ui.mystyles;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.navigation.BannerActionHandler;

/** The style campaign's banner opens its gallery: the photos of the campaign story's chapters. */
@RunWith(ShopApi.Runner.class)
public class MyStylesFragmentTest {

    @Test
    public void theStorysPhotosAreShown() {
        MainActivity activity = MainScreen.launch();
        BannerActionHandler.getInstance().navigate(activity, "CUSTOM", "myjdstyle", "My style", null, null, null);
        MainScreen.settle();

        // The cast throws if a different fragment ends up in the content frame.
        MyStylesFragment fragment = (MyStylesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView gallery = fragment.requireView().findViewById(R.id.my_styles_list);
        // The expected count of three must stay in step with the campaign the test run serves.
        assertEquals(3, gallery.getAdapter().getItemCount());
    }
}
