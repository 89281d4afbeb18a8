package com.jd.vallario;

import java.util.List;

/**
 * The app's private store of the two token parts that TokenCipher derives, kept under a key.
 */
public interface AppPreferences {
    void storeTokenParts(String first, String second, String key);

    /**
     * The two parts stored under the key, or an empty list when none are.
     */
    List<String> readTokenParts(String key);
}
