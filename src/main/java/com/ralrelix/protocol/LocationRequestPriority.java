package com.ralrelix.protocol;

/**
 * The accuracy asked of fused location updates, as the server configures it.
 */
public enum LocationRequestPriority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    NO_POWER
}
