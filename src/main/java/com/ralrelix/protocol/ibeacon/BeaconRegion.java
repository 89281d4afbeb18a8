package com.ralrelix.protocol.ibeacon;

/**
 * A region that a beacon belongs to, as the server resolves it: the place it marks, and the beacon's UUID, major
 * and minor (null where the region takes any).
 */
public class BeaconRegion {
    private Long placeId;
    private String uuid;
    private Integer major;
    private Integer minor;
}
