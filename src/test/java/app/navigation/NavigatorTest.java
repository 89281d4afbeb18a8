/*
 * Calls Navigator's product list, search and custom navigation from a plain Robolectric activity
 * and inspects the intent each one starts. Product lists and searches go to MainActivity with the
 * list deep-link action. There, a JSON refinement becomes key/value filters and any other
 * refinement is taken as a brand search. Basket starts the checkout. The store locator, with no
 * content frame to show it in, goes to MainActivity as a navigation deep link.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Product lists and the store locator asked for outside the main screen go to it; the refinement is parsed. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /**
     * JUnit makes a new instance for each test, so each test starts from a fresh activity with an
     * empty queue of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Bundle openedList() {
        // Takes the oldest intent off the activity's queue; it must be the list deep link into the
        // main screen, and its extras carry the list's arguments.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("action_deep_link_plp", intent.getAction());
        return intent.getExtras();
    }

    @Test
    public void jsonRefinementBecomesFilters() {
        Navigator.getInstance().openProductList(activity, "men", "{\"colour\":\"red\"}", null, null, false, null, false, true, null, null);

        Bundle args = openedList();
        List<ProductFilter> filters = args.getParcelableArrayList("filterList");
        assertEquals("men", args.getString("target"));
        assertEquals(1, filters.size());
        assertEquals("colour", filters.get(0).getKey());
        assertEquals("red", filters.get(0).getValue());
        assertFalse(args.getBoolean("brandname"));
    }

    @Test
    public void otherRefinementIsABrandSearch() {
        // The refinement here is a plain word, not JSON, so it is read as a brand and also becomes
        // both the search text and the user's own search.
        Navigator.getInstance().openSearch(activity, null, "Nike", null, null, false, null, false, true, null, null);

        Bundle args = openedList();
        assertTrue(args.getBoolean("brandname"));
        assertEquals("Nike", args.getString("search"));
        assertEquals("Nike", args.getString("userSearch"));
    }

    @Test
    public void basketOpensTheCheckout() {
        Navigator.getInstance().navigateTo(activity, "CUSTOM", "basket", null, false, null, null, null, null);

        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void storeLocatorWithoutAContentFrameOpensInTheMainScreen() {
        Navigator.getInstance().navigateTo(activity, "CUSTOM", "storelocator", null, false, null, null, null, null);

        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV", intent.getAction());
        // The target extra is itself a URI, and its type query parameter names the screen.
        assertEquals("storelocator", Uri.parse(intent.getStringExtra("target")).getQueryParameter("type"));
    }
}
