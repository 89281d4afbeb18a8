package appmodule;

import com.vallario.data.repositories.config.NetworkConfiguration;

import config.PreferenceStore;

/**
 * The hosts and signing of the app's calls; they come from the app's configuration, so the
 * preference store adds nothing to them.
 */
public final class NetworkConfigurationFactory {
    public static NetworkConfiguration networkConfiguration(PreferenceStore preferenceStore) {
        return new NetworkConfiguration();
    }
}
