/*
 * Starts MainActivity as a first start, takes the intent it fires at OnboardingActivity and
 * replays it. The test walks the steps: the first country in the list, the notification step's
 * next button with the permission prompt refused, and the location step when it appears. top reads
 * the fragment in the onboarding container, and refuse denies every permission the last request
 * asked for. The second test recreates the activity before and after the country choice, checking
 * that a single step survives and still completes onboarding.
 */
package com.jd.vallario.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.onboarding.countryselection.CountrySelectorFragment;
import com.jd.vallario.ui.onboarding.location.LocationPermissionFragment;
import com.jd.vallario.ui.onboarding.notification.NotificationPermissionFragment;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.config2.FasciaConfig;

/** The first start: onboarding from the main screen, country choice and the permission steps. */
@RunWith(ShopApi.Runner.class)
public class OnboardingActivityTest {

    private static Fragment top(OnboardingActivity activity) {
        // findFragmentById returns the fragment most recently added to the container, which the
        // tests treat as the current step; it is null if the container is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.store_selection_fragment_container);
    }

    /** Answers the permission prompt that the current step opened with a refusal. */
    private static void refuse(OnboardingActivity activity) {
        // If the current step made no permission request, this is null and the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all of them denials, so the arrays passed on match
        // in length.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling lets whatever the refusal posted run before top is read again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstStartIsOnboardedThroughCountryAndPermissions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A first start is not onboarded, so the main activity starts onboarding.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), started.getComponent().getClassName());

        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, started).setup().get();
        // Idled so the first step has been added before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof CountrySelectorFragment);
        ListView countries = activity.findViewById(R.id.country_list);
        // Position 0 must be the GB store, as the next assertion shows.
        shadowOf(countries).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GB", FasciaConfig.getInstance().getStoreCountryCode(activity));

        assertTrue(top(activity) instanceof NotificationPermissionFragment);
        // Choosing a country alone does not mark the app as onboarded; the permission steps come
        // first.
        assertFalse(OnboardingUtils.INSTANCE.isOnboarded(activity));
        top(activity).requireView().findViewById(R.id.next_button).performClick();
        refuse(activity);
        // the location step shows only where the store uses location; asking there counts as onboarded
        if (top(activity) instanceof LocationPermissionFragment) {
            top(activity).requireView().findViewById(R.id.next_button).performClick();
        }
        // Refusing notifications does not stop onboarding: it still completes.
        assertTrue(OnboardingUtils.INSTANCE.isOnboarded(activity));
    }

    @Test
    public void aRotationKeepsOneStepThatStillAdvances() {
        // The intent a first start fires, as in the test above.
        Intent started = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, started).setup();
        // A recreate before the choice checks that the country list still works after a
        // configuration change.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) controller.get().findViewById(R.id.country_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingActivity activity = controller.get();
        // Exactly one fragment: a restored step plus a newly added one would make two.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // Tapping next on the restored step shows it still advances the flow.
        top(activity).requireView().findViewById(R.id.next_button).performClick();
        refuse(activity);
        if (top(activity) instanceof LocationPermissionFragment) {
            top(activity).requireView().findViewById(R.id.next_button).performClick();
        }
        assertTrue(OnboardingUtils.INSTANCE.isOnboarded(activity));
    }
}
