package appmodule;

import android.content.Context;

import com.jd.vallario.AppPreferences;
import com.jd.vallario.EncryptedDateTimeStore;

/**
 * The app's preferences, kept in its private storage.
 */
public final class AppPreferencesFactory {
    public static AppPreferences appPreferences(Context context) {
        return new EncryptedDateTimeStore(context);
    }
}
