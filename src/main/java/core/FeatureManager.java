package core;

import settings.Configuration;

/**
 * Which features of the proximity SDK are on.
 */
public final class FeatureManager {
    public final Features features;

    public FeatureManager(Configuration configuration) {
        this.features = new Features(configuration);
    }

    public static final class Features {
        private final Configuration configuration;

        Features(Configuration configuration) {
            this.configuration = configuration;
        }

        /**
         * Places (geofencing around places) are on unless the server's configuration turns them off, as the geofence
         * client takes it.
         */
        public boolean isPlacesEnabled() {
            configuration.ensureLoaded();
            return configuration.getBoolean(configuration.properties.isAndroidPlaceGeofencingEnabled(), true);
        }
    }
}
