/*
 * Drives BannerActionHandler from a plain Robolectric activity, which has no content frame of its
 * own. It checks that product, inspiration and video banners each start the matching activity with
 * the banner's value as an extra. Every navigate call is followed straight away by
 * getNextStartedActivity, which takes the oldest intent off the shadow's queue, so each check
 * reads the intent of the call just before it.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jd.vallario.ui.banners.views.VideoActivity;
import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A banner tap opens what the banner names, also from a screen that has no content frame of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerActionHandlerTest {

    @Test
    public void productInspirationAndVideoBannersOpenTheirScreens() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // PRODUCT picks the product screen, and 100101 is what that screen receives under sku; the
        // last three arguments are left null.
        BannerActionHandler.getInstance().navigate(screen, "PRODUCT", "100101", "Trainers", null, null, null);
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("100101", product.getStringExtra("sku"));

        BannerActionHandler.getInstance().navigate(screen, "INSPIRATION", "INS1", "Weekend runner", null, null, null);
        Intent look = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetTheLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("INS1", look.getStringExtra("inspirationID"));

        // For a video the value is a URL, and it is expected under url unchanged.
        BannerActionHandler.getInstance().navigate(screen, "VIDEO", "https://www.shop.example/drop.mp4", "Drop", null, null, null);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.shop.example/drop.mp4", video.getStringExtra("url"));
    }
}
