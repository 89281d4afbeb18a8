/*
 * Turns one of three battery consumption level names into the codes 1, 2 and 3, and rejects every
 * other name with an IllegalArgumentException.
 */
package app.battery;

import java.util.Objects;

public final class BatteryConsumptionParser {
    // Maps a battery consumption level name to its numeric code.
    public static int parse(String name) {
        Objects.requireNonNull(name, "Name is null");
        // Matching is exact and case-sensitive: "LOW_BATTERY_CONSUMPTION" gives 2, but
        // "low_battery_consumption" falls through to the exception.
        if (name.equals("ULTRA_LOW_BATTERY_CONSUMPTION")) {
            return 1;
        }
        if (name.equals("LOW_BATTERY_CONSUMPTION")) {
            return 2;
        }
        if (name.equals("HIGH_BATTERY_CONSUMPTION")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.qsl.faar.service.location.privateapi.AllowableLocationBatteryConsumptionInternal."
                .concat(name));
    }
}
