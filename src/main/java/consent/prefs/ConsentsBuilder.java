/*
 * Reads stored consent values and turns them into a RequestConsents object. Values are read from
 * the preferences store under each consent type's enum name, which is the same key
 * ConsentManager.setConsent writes.
 */
package consent.prefs;

import androidx.annotation.NonNull;

import com.ralrelix.internal.configuration.RequestConsents;

import consent.ConsentManager;

import core.ServiceLocator;

import settings.KeyValueStore;
import settings.PreferencesStore;

/**
 * Store for the consent values.
 *
 */
public final class ConsentsBuilder {

    public final @NonNull
    RequestConsents toRequestConsents() {

        RequestConsents consents = new RequestConsents();

        // Iterates every consent type; PLACES_CONSENT is currently the only one, and a type
        // without a case below is skipped.
        for (ConsentManager.ConsentType type : ConsentManager.ConsentType.values()) {
            ConsentManager.ConsentStatus status = getConsent(type);

            switch (type) {
                case PLACES_CONSENT:
                    Boolean placesConsent;

                    switch (status){
                        case CONSENT_GRANTED:
                            placesConsent = true;
                            break;
                        case CONSENT_REFUSED:
                            placesConsent = false;
                            break;
                        case CONSENT_UNKNOWN:
                        default:
                            // Unknown consent maps to null, so the result keeps "not answered"
                            // apart from an explicit refusal.
                            placesConsent = null;
                            break;
                    }
                    consents.setPlaces(placesConsent);
                    break;
            }
        }
        return consents;
    }

    /**
     * Gets the consent.
     *
     * @param consentType the consent type
     * @return the consent
     */
    public final @NonNull
    ConsentManager.ConsentStatus getConsent(@NonNull ConsentManager.ConsentType consentType) {

        KeyValueStore store = ServiceLocator.getInstance().consentStoreHolder.store;
        String key = consentType.name();
        PreferencesStore preferencesStore = (PreferencesStore) store;

        // Falls back to CONSENT_UNKNOWN when nothing is stored; the cast above throws
        // ClassCastException if the held store is not a PreferencesStore.
        return preferencesStore.get(key, ConsentManager.ConsentStatus.class, ConsentManager.ConsentStatus.CONSENT_UNKNOWN);
    }
}
