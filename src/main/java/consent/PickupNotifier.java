/*
 * Converts an internal pickup into the public Pickup once per notification, then hands that same
 * object to each listener in list order on the caller's thread. A null pickup reaches the
 * listeners as null.
 */
package consent;

import com.ralrelix.android.Pickup;
import com.ralrelix.internal.orders.InternalPickup;

import java.util.List;

import pickups.PickupListener;

/**
 * Tells the app's pickup listeners of a pickup, or of a failure, as the public Pickup.
 */
public final class PickupNotifier {

    private PickupNotifier() {
    }

    public static void notifyPickup(List<PickupListener> listeners, InternalPickup pickup) {
        Pickup shown = toPickup(pickup);
        // An empty list still builds the Pickup but notifies no one; a listener that throws stops
        // those after it.
        for (PickupListener listener : listeners) {
            listener.onPickupUpdated(shown);
        }
    }

    public static void notifyError(List<PickupListener> listeners, InternalPickup pickup, String message) {
        Pickup shown = toPickup(pickup);
        for (PickupListener listener : listeners) {
            listener.onPickupError(shown, message);
        }
    }

    private static Pickup toPickup(InternalPickup pickup) {
        if (pickup == null) {
            return null;
        }
        // Only these five values are copied: identifier, place, state, attributes and the time of
        // the last pending server change request.
        return new Pickup.PickupBuilder()
                .setIdentifier(pickup.getPickupUuid())
                .setPlaceIdentifier(pickup.getPlaceUuid())
                .setState(pickup.getState())
                .setAttributes(pickup.getAttributes())
                .setTimeOfLastServerRequest(pickup.getTimeOfLastPendingServerChangeRequest())
                .build();
    }
}
