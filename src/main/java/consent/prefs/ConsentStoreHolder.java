package consent.prefs;

import androidx.annotation.NonNull;

import settings.KeyValueStore;

/**
 * A holder object for the consent key-value store.
 *
 */
public final class ConsentStoreHolder  {

    /**
     * Both ConsentManager and ConsentsBuilder read this store and cast it to PreferencesStore.
     */
    public KeyValueStore store;

    /**
     * Instantiates a new Consent store holder.
     *
     * @param store the store
     */
    public ConsentStoreHolder(@NonNull KeyValueStore store) {
        this.store = store;

    }
}
