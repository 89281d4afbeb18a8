package consent;

import androidx.annotation.NonNull;

import consent.prefs.ConsentsBuilder;

import core.ServiceLocator;

import settings.Configuration;
import settings.KeyValueStore;
import settings.PreferencesStore;

/**
 * The consent manager provides methods to set and get consent values.
 *
 */
public class ConsentManager {

    /**
     * Enum for consent type
     *
     */
    public enum ConsentType {
        PLACES_CONSENT;
    }

    /**
     * Enum for consent status
     *
     */
    public enum ConsentStatus {
        CONSENT_UNKNOWN,
        CONSENT_GRANTED,
        CONSENT_REFUSED;
    }

    /**
     * Enum to indicate the requirements for consent
     *
     */
    public enum ConsentRequirement {
        REQUIREMENT_UNKNOWN,
        NOT_REQUIRED,
        REQUIRED;
    }

    /**
     * Created on the first call to getInstance; every later call returns that same instance.
     */
    private static ConsentManager instance = null;

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    private ConsentManager() {
    }

    private ConsentsBuilder getConsentStore() {
        return ServiceLocator.getInstance().consentsBuilder;
    }

    /**
     * Get the requirement for the user's consent.
     *
     * If Places is not available, the method returns {@link ConsentRequirement#REQUIREMENT_UNKNOWN};
     * otherwise it returns the value of the gdprOptInRequired config parameter.
     *
     * @return ConsentRequirement
     */
    @NonNull
    public ConsentRequirement getRequirement() {
        // version without Places consent
        if (!ServiceLocator.getInstance().featureManager.features.isPlacesEnabled()) {
            // Without the Places feature the configuration is never read, and the stored consent
            // plays no part in the answer.
            return ConsentRequirement.REQUIREMENT_UNKNOWN;
        }

        // version with the Places consent
        Configuration config = ServiceLocator.getInstance().configuration;
        config.ensureLoaded();
        // The configuration is loaded before the read. The flag defaults to false, so a missing
        // gdprOptInRequired value yields NOT_REQUIRED rather than REQUIRED.
        boolean gdprOptInRequired = config.getBoolean(config.properties.getGdprOptInRequired(), false);
        return gdprOptInRequired ? ConsentRequirement.REQUIRED : ConsentRequirement.NOT_REQUIRED;
    }

    /**
     * Set a new value of consent
     * @param consentType the type of consent. For now, only PLACES_CONSENT is supported.
     * @param consentStatus status of consent: CONSENT_UNKNOWN, CONSENT_GRANTED, CONSENT_REFUSED
     */
    public void setConsent(
            @NonNull ConsentType consentType,
            @NonNull ConsentStatus consentStatus) {

        ConsentsBuilder builder = getConsentStore();

        // Writing the status already stored is a no-op, so no configuration refresh is scheduled
        // when nothing changed.
        if (builder.getConsent(consentType) == consentStatus) {
            return;
        }
        KeyValueStore store = ServiceLocator.getInstance().consentStoreHolder.store;
        // The enum constant name is the storage key, so renaming a ConsentType constant leaves
        // values stored under the old name unread.
        String key = consentType.name();
        // The consent store must be a PreferencesStore; any other KeyValueStore throws
        // ClassCastException here.
        PreferencesStore preferencesStore = (PreferencesStore) store;
        preferencesStore.put(key, consentStatus);

        // The configuration refresh runs right away, and only after the stored status has actually
        // changed.
        ServiceLocator.getInstance().configurationManager.refreshJob.scheduleNow();
    }

    /**
     * Get the consent status
     * @param consentType the type of consent. For now, only PLACES_CONSENT is supported.
     * @return current status of the consent
     */
    @NonNull
    public ConsentStatus getConsent(@NonNull ConsentType consentType) {
        ConsentsBuilder builder = getConsentStore();

        return builder.getConsent(consentType);
    }
}
