package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralrelix.internal.protocol.PushProperties;
import com.ralrelix.internal.protocol.RegistrationProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The proximity SDK's settings, kept in shared preferences. Saving a value tells the listeners
 * registered for its key.
 */
public class Dispatcher {
    public static final String REGISTRATION_PROPERTIES = "Registration_Properties";
    public static final String PUSH_PROPERTIES = "Push_Properties";
    public static final String COMMUNICATE_ENABLED = "Communicate_Enabled";
    public static final String REGIONS_RESERVED_FOR_APP = "Regions_Reserved_For_App";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private final List<Object[]> listeners = new ArrayList<>();

    public Dispatcher(Context context) {
        this.preferences = context.getSharedPreferences("proximity_settings", Context.MODE_PRIVATE);
    }

    /**
     * The device counts as registered once the server's registration has been stored.
     */
    public boolean isRegistered() {
        return preferences.contains(REGISTRATION_PROPERTIES);
    }

    /**
     * The server's registration of this device; null until one has been stored.
     */
    public RegistrationProperties getRegistration() {
        return gson.fromJson(preferences.getString(REGISTRATION_PROPERTIES, null), RegistrationProperties.class);
    }

    public boolean isCommunicateEnabled() {
        return preferences.getBoolean(COMMUNICATE_ENABLED, true);
    }

    /**
     * The geofence regions the app registers itself, which the SDK leaves free; 0 unless set.
     */
    public int getRegionsReservedForApp() {
        return preferences.getInt(REGIONS_RESERVED_FOR_APP, 0);
    }

    public boolean isPushEnabled() {
        return Boolean.TRUE.equals(getPushProperties().getEnabled());
    }

    /**
     * A copy that the caller may change and save; never null.
     */
    public PushProperties getPushProperties() {
        PushProperties properties = gson.fromJson(preferences.getString(PUSH_PROPERTIES, null), PushProperties.class);
        return properties != null ? properties : new PushProperties();
    }

    public void savePushProperties(PushProperties properties) {
        preferences.edit().putString(PUSH_PROPERTIES, gson.toJson(properties)).apply();
        notifyListeners(PUSH_PROPERTIES, properties);
    }

    public synchronized void addListener(SettingsListener listener, String[] keys) {
        listeners.add(new Object[]{listener, keys});
    }

    private void notifyListeners(String key, Object value) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Object[] entry : copy) {
            for (String wanted : (String[]) entry[1]) {
                if (wanted.equals(key)) {
                    ((SettingsListener) entry[0]).onSettingChanged(key, value);
                }
            }
        }
    }
}
