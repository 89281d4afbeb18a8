/*
 * Checks four helpers under Robolectric. The online status tracks the shadowed
 * ConnectivityManager's active network, and the distance calculator returns metres. The unique
 * user id is generated once and then read back by a second generator on the same context. The Hawk
 * query encoder percent-encodes, using %20 for spaces.
 */
package com.vallario.data.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.vallario.domain.entities.store.UserLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the data sources rest on: the online check, store distances, the try-on user id, query keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("deprecation")
    public void onlineFollowsTheActiveNetwork() {
        // Robolectric's default shadow reports a connected active network, so the status starts
        // online.
        NetworkStatus status = new DefaultAppNetworkStatus(app);
        assertTrue(status.isOnline());
        // Removing the active network info makes the same status object report offline, so it
        // reads the network on each call.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(status.isOnline());
    }

    @Test
    public void distanceIsInMetres() {
        float metres = new DistanceCalculatorDefault().getDistance(
                new UserLocation(51.5074, -0.1278, "London"), new UserLocation(48.8566, 2.3522, "Paris"));
        // London to Paris is about 343.5 km; the 2 km tolerance allows for differences in the
        // earth model.
        assertEquals(343_500f, metres, 2_000f);
    }

    @Test
    public void userIdIsGeneratedOnceAndKept() {
        String first = new UniqueUserIDGeneratorDefault(app, new RandomIDGeneratorDefault()).getUniqueUserID();
        // A second generator with a fresh random source returns the same id, so the first one must
        // have been kept on the device.
        assertEquals(first, new UniqueUserIDGeneratorDefault(app, new RandomIDGeneratorDefault()).getUniqueUserID());
        // A freshly generated random id differs from the kept one.
        assertNotEquals(first, new RandomIDGeneratorDefault().generate());
    }

    @Test
    public void queryKeysArePercentEncodedWithSpacesAsPercent20() {
        // The space becomes %20 rather than +, and the colon becomes %3A; a plain word passes
        // through unchanged.
        assertEquals("size%20uk%3A10", HawkUtils.INSTANCE.encodeString("size uk:10"));
        assertEquals("brand", HawkUtils.INSTANCE.encodeString("brand"));
    }
}
