package config;

import android.content.Context;

import com.jd.vallario.AppPreferences;

/**
 * The app-wide preference store: the application context and the app's preferences, as the app component provides
 * them to the network configuration.
 */
public class PreferenceStore {
    private final Context context;
    private final AppPreferences appPreferences;

    public PreferenceStore(Context context, AppPreferences appPreferences) {
        this.context = context;
        this.appPreferences = appPreferences;
    }
}
