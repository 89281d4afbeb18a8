package appmodule;

import android.content.Context;

import com.jd.vallario.AppPreferences;

import config.PreferenceStore;

/**
 * The app-wide preference store over the app's preferences.
 */
public final class PreferenceStoreFactory {
    public static PreferenceStore preferenceStore(Context context, AppPreferences appPreferences) {
        return new PreferenceStore(context, appPreferences);
    }
}
