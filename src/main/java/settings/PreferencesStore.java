package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * A key-value store in shared preferences of the given name, each value kept as JSON; kept across restarts.
 */
public class PreferencesStore implements KeyValueStore {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferencesStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        return get(key, type, null);
    }

    public <T> T get(String key, Class<T> type, T defaultValue) {
        String json = preferences.getString(key, null);
        T value = json != null ? gson.fromJson(json, type) : null;
        return value != null ? value : defaultValue;
    }

    @Override
    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Writes at once; fails when the value could not be written.
     */
    public void save(String key, Object value) throws IOException {
        if (!preferences.edit().putString(key, gson.toJson(value)).commit()) {
            throw new IOException("Could not write " + key);
        }
    }
}
