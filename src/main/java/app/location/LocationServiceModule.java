package app.location;

/**
 * Declares no members of its own. The settings client interface it stood for (SettingsClient) holds
 * checkLocationSettings in the served library, which this empty class does not implement, so it
 * implements nothing.
 */
public final class LocationServiceModule {
}
