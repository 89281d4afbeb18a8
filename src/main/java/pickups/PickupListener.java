package pickups;

import com.ralrelix.android.Pickup;

/**
 * Told of each pickup the SDK has brought up to date, and of each that failed; the pickup is null when the failure
 * had none.
 */
public interface PickupListener {
    void onPickupUpdated(Pickup pickup);

    void onPickupError(Pickup pickup, String message);
}
