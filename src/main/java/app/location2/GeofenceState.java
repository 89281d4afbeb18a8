package app.location2;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.qsl.faar.protocol.Location;
import com.ralrelix.internal.protocol.UserLocationGeofenceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import geo.GeoPoint;
import logging.Logger;

/**
 * One pass of geofence updates around a point: the mode's geofences, the place geofences in
 * registered (added when place geofencing is on), the request built from them and the stale ids
 * taken out.
 */
public class GeofenceState {
    public static final Logger log = new Logger(GeofenceState.class.getName());

    public final GeofenceStore store;
    public final GeoPoint point;
    public final UserLocationGeofenceMode mode;
    public final boolean reuseRequest;
    public final HashMap<String, Geofence> registered = new HashMap<>();
    public GeofencingRequest request;
    public ArrayList<String> idsToRemove;

    public GeofenceState(GeofenceStore store, GeoPoint point, UserLocationGeofenceMode mode, boolean placeGeofencingEnabled) {
        this.store = store;
        this.point = point;
        this.mode = mode;
        this.reuseRequest = placeGeofencingEnabled;
    }

    /**
     * A circle that never expires and reports entering and leaving; dwell adds dwelling.
     */
    public Geofence buildGeofence(Location location, int radiusMeters, String id, boolean dwell) {
        int transitions = Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT;
        return new Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(location.getLatitude(), location.getLongitude(), radiusMeters)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(dwell ? transitions | Geofence.GEOFENCE_TRANSITION_DWELL : transitions)
                .setLoiteringDelay(dwell ? 60000 : 0)
                .build();
    }

    /**
     * Adds the given geofences to the builder; true when there was at least one.
     */
    public boolean addNewGeofences(GeofencingRequest.Builder builder, Map<String, Geofence> geofences) {
        for (Geofence geofence : geofences.values()) {
            builder.addGeofence(geofence);
        }
        return !geofences.isEmpty();
    }
}
