package settings;

/**
 * Told when one of the settings keys it was registered for is saved.
 */
public interface SettingsListener {
    void onSettingChanged(String key, Object value);
}
