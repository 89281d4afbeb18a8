package com.jd.vallario.ui.mystyles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.config2.FasciaConfig;

/** The style campaign's gallery: the photos of the campaign story's chapters. */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class MyStylesFragmentTest {

    @Test
    public void theStorysPhotosAreShown() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", activity);
        FasciaConfig.getInstance().loadConfig(activity, null, null);
        MyStylesFragment fragment = new MyStylesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView gallery = fragment.requireView().findViewById(R.id.my_styles_list);
        for (int i = 0; i < 50 && gallery.getAdapter().getItemCount() == 0; i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, gallery.getAdapter().getItemCount());
    }
}
