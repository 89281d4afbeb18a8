/*
 * Tests a banner adapter that lays banners out in pages of several images, each taking a share of
 * the row's width. A tap reports the banner's position, its id and the row number, and a page can
 * hold a video view.
 */
package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.ContentBanner;

/** Banner rows: each page shows its share of the images, a tap reports the banner's id, and a video banner plays instead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerImageAdapterTest {

    @Test
    public void pagesShowTheirImagesAndTapsReportTheBanner() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow runs the transaction at once, so the fragment is attached before the adapter
        // is built on it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "banners").commitNow();
        List<ContentBanner> banners = new Gson().fromJson(
                "[{\"ID\":\"B0\",\"contentType\":\"IMAGE\"},{\"ID\":\"B1\",\"contentType\":\"VIDEO\",\"video\":\"http://127.0.0.1/v.mp4\"},"
                        + "{\"ID\":\"B2\",\"contentType\":\"IMAGE\"},{\"ID\":\"B3\",\"contentType\":\"IMAGE\"}]",
                new TypeToken<List<ContentBanner>>() { }.getType());
        List<String> urls = Arrays.asList("http://127.0.0.1/0.png", "http://127.0.0.1/1.png", "http://127.0.0.1/2.png", "http://127.0.0.1/3.png");
        List<String> taps = new ArrayList<>();
        // Each tap is recorded as "position id row" text, so the test can compare the whole tap as
        // one string.
        BannerImageAdapter adapter = new BannerImageAdapter(fragment, (position, itemId, row) -> taps.add(position + " " + itemId + " " + row),
                urls, null, banners, 2, true, 7, "home", 1000);
        ViewPager pager = new ViewPager(activity);

        // The test expects four banners at two a page to give two pages, and the 1000 width split
        // between two images to give 500 each.
        assertEquals(2, adapter.getCount());
        LinearLayout page = (LinearLayout) adapter.instantiateItem(pager, 0);
        assertEquals(2, page.getChildCount());
        assertEquals(500, page.getChildAt(1).getLayoutParams().width);
        // Tapping the second image on page 0 should report position 1, id B1 and the row number 7
        // passed to the adapter.
        page.getChildAt(1).performClick();
        assertEquals(List.of("1 B1 7"), taps);

        // The second page is expected to begin with a VideoView.
        LinearLayout videoPage = (LinearLayout) adapter.instantiateItem(pager, 1);
        assertTrue(videoPage.getChildAt(0) instanceof VideoView);
    }
}
