/*
 * Holds the proximity SDK's server configuration as JSON under CONFIGURATION in the
 * proximity_settings preferences, the same file Dispatcher uses, and keeps Gson's parse of it in
 * properties. The getters call ensureLoaded before they read properties. save replaces the stored
 * text and the parsed values together and marks them loaded, so a later ensureLoaded does not
 * reread. A value the server left out stays null and is replaced by a default, either in the
 * getter or through getLong and getBoolean.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralrelix.internal.protocol.UserLocationGeofenceMode;
import com.ralrelix.protocol.LocationRequestPriority;

import java.util.ArrayList;
import java.util.List;

/**
 * The proximity SDK's configuration as its server sends it, kept in shared preferences under CONFIGURATION. Until
 * one is stored, and for each value it leaves out, the callers' defaults apply.
 */
public class Configuration {
    public static final String CONFIGURATION = "Configuration";
    /**
     * Five minutes: 5 × 60 × 1000 = 300 000 ms.
     */
    public static final long DEFAULT_FLP_UPDATE_INTERVAL_MILLIS = 5 * 60 * 1000L;
    public static final LocationRequestPriority DEFAULT_LOCATION_REQUEST_PRIORITY = LocationRequestPriority.BALANCED_POWER_ACCURACY;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private boolean loaded;
    public Properties properties = new Properties();

    public Configuration(Context context) {
        this.preferences = context.getSharedPreferences("proximity_settings", Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored configuration once; later calls keep what was read.
     */
    public synchronized void ensureLoaded() {
        // After the first load, nothing rereads the preferences; only save changes properties.
        if (loaded) return;
        // With nothing stored, getString gives null and Gson turns null text into null, so the
        // empty Properties stays in place.
        Properties stored = gson.fromJson(preferences.getString(CONFIGURATION, null), Properties.class);
        if (stored != null) properties = stored;
        loaded = true;
    }

    /**
     * Stores the configuration the server sent and reads it from now on.
     */
    public synchronized void save(String json) {
        // apply writes in the background, while the parsed values below take effect at once.
        preferences.edit().putString(CONFIGURATION, json).apply();
        Properties stored = gson.fromJson(json, Properties.class);
        // If the text parses to null, an empty Properties is used instead, so the getters can
        // still read its fields.
        properties = stored != null ? stored : new Properties();
        loaded = true;
    }

    /**
     * Pairs with the boxed getters of Properties:
     * getLong(properties.getSightingsUploadIntervalInMillis(), 60000) gives 60000 when the server
     * left that value out.
     */
    public long getLong(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(Boolean value, boolean defaultValue) {
        return value != null ? value : defaultValue;
    }

    public List<String> getWhitelistedUuids() {
        ensureLoaded();
        // With no list stored, each call returns a new empty list, so adding to it changes nothing
        // that is kept.
        return properties.whitelistedUuids != null ? properties.whitelistedUuids : new ArrayList<>();
    }

    public UserLocationGeofenceMode getUserLocationGeofenceMode() {
        ensureLoaded();
        return properties.userLocationGeofenceMode != null ? properties.userLocationGeofenceMode : UserLocationGeofenceMode.OFF;
    }

    /**
     * The values of the server's configuration; each is null when the server leaves it out.
     */
    public static class Properties {
        /**
         * Boxed types keep null for an omitted value, so it can be told apart from a real zero or
         * false.
         */
        private Long androidFlpUpdateIntervalMillis;
        private LocationRequestPriority androidLocationRequestPriority;
        private Boolean androidPlaceGeofencingEnabled;
        private Long sightingsUploadIntervalInMillis;
        private Long thirdPartySightingIntervalInMillis;
        private List<String> whitelistedUuids;
        private UserLocationGeofenceMode userLocationGeofenceMode;
        private Boolean gdprOptInRequired;

        public Long getAndroidFlpUpdateIntervalMillis() {
            return androidFlpUpdateIntervalMillis;
        }

        public LocationRequestPriority getAndroidLocationRequestPriority() {
            return androidLocationRequestPriority;
        }

        public Boolean isAndroidPlaceGeofencingEnabled() {
            return androidPlaceGeofencingEnabled;
        }

        public Long getSightingsUploadIntervalInMillis() {
            return sightingsUploadIntervalInMillis;
        }

        public Long getThirdPartySightingIntervalInMillis() {
            return thirdPartySightingIntervalInMillis;
        }

        public Boolean getGdprOptInRequired() {
            return gdprOptInRequired;
        }
    }
}
