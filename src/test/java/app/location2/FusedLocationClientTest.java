/*
 * Initialises the service locator and FusedLocationClient on the Robolectric application, which
 * holds no location permission. It then calls RemoveUpdatesTask directly to see how the client
 * answers.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import core.ServiceLocator;

/** Fused location updates need the location permission: without it no call is made and location counts as off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FusedLocationClientTest {

    @Test
    public void withoutPermissionTheCallFailsAndLocationIsOff() {
        Context context = RuntimeEnvironment.getApplication();
        // ServiceLocator is initialised before FusedLocationClient.init.
        ServiceLocator.init(context);
        FusedLocationClient.init(context);
        // The static flag is forced to true so that the later false can only come from the refused
        // call.
        LocationProvider.locationEnabled = true;

        // The returned task is already complete when call returns, failed with the permission
        // message.
        Task<Void> task = FusedLocationClient.instance.new RemoveUpdatesTask().call();

        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        assertEquals("Location permission not granted", task.getException().getMessage());
        assertFalse(FusedLocationClient.instance.isLocationEnabled());
    }
}
