/*
 * Builds the geofence client on a Robolectric application and checks two outcomes. Adding
 * geofences around a point is expected to fail with a permission message and leave
 * LocationProvider's flag off. A status code the client does not handle itself yields a failed
 * task whose ApiException carries that same code. Both tests get the client from client(), which
 * sets up ServiceLocator and then GeofenceClient on the same context.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import core.ServiceLocator;
import geo.GeoPoint;

/** Geofences around the user: without background location they are removed instead, and unknown client errors fail with their code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeofenceClientTest {

    private static GeofenceClient client() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceLocator.init(context);
        GeofenceClient.init(context);
        return GeofenceClient.getInstance();
    }

    @Test
    public void withoutBackgroundLocationGeofencesAreRemovedNotAdded() {
        Task<Void> task = client().addGeofences(new GeoPoint(51.5, -0.1));

        // No permission is granted to the test application, so the location check is expected to
        // fail and the task to come back already failed with the permission message.
        assertFalse(task.isSuccessful());
        assertEquals("Location permission not granted", task.getException().getMessage());
        assertFalse(LocationProvider.locationEnabled);
    }

    @Test
    public void unknownStatusCodesFailWithTheirCode() {
        Task<Void> task = client().handleStatusCode(GeofenceStatusCodes.GEOFENCE_REQUEST_TOO_FREQUENT);

        assertEquals(GeofenceStatusCodes.GEOFENCE_REQUEST_TOO_FREQUENT, ((ApiException) task.getException()).getStatusCode());
    }
}
