package com.ralrelix.internal.orders;

import com.ralrelix.proguard.Keep;

/**
 * A place where a curbside pickup is collected, as the proximity server sends it: where it is and how near counts
 * as there.
 */
public class PickupPlace implements Keep {
    private String uuid;
    private String name;
    private String storeID;
    private String address;
    private double latitude;
    private double longitude;
    private double radius;

    public String getUuid() {
        return uuid;
    }
}
