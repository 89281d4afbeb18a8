package com.jd.vallario;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the token parts in the app's private preferences.
 */
public class EncryptedDateTimeStore implements AppPreferences {

    private final SharedPreferences preferences;

    public EncryptedDateTimeStore(Context context) {
        preferences = context.getSharedPreferences("com.jd.vallario.TOKEN_PARTS", Context.MODE_PRIVATE);
    }

    @Override
    public void storeTokenParts(String first, String second, String key) {
        preferences.edit().putString(key + ".0", first).putString(key + ".1", second).apply();
    }

    @Override
    public List<String> readTokenParts(String key) {
        String first = preferences.getString(key + ".0", null);
        String second = preferences.getString(key + ".1", null);
        return first != null && second != null ? Arrays.asList(first, second) : Collections.emptyList();
    }
}
