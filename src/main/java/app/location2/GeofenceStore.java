package app.location2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the geofences registered with the geofencing client, kept across restarts.
 */
public class GeofenceStore {
    private static final String GEOFENCE_IDS = "geofence_ids";
    private final SharedPreferences preferences;

    public GeofenceStore(Context context) {
        this.preferences = context.getSharedPreferences("geofences", Context.MODE_PRIVATE);
    }

    /**
     * A copy the caller may change.
     */
    public Set<String> getGeofenceIds() {
        return new HashSet<>(preferences.getStringSet(GEOFENCE_IDS, new HashSet<>()));
    }

    public void setGeofenceIds(Set<String> ids) {
        preferences.edit().putStringSet(GEOFENCE_IDS, new HashSet<>(ids)).apply();
    }
}
