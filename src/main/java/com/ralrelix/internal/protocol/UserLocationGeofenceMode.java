package com.ralrelix.internal.protocol;

/**
 * Which geofences are kept around the user's last position: none, the tight one, the safety one,
 * or both.
 */
public enum UserLocationGeofenceMode {
    OFF,
    SMALL,
    LARGE,
    SMALL_AND_LARGE
}
