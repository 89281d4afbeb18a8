// Stand-in for the Gimbal SDK's protocol GeoFencePolygon (not served): filled from the server's JSON.
package com.qsl.faar.protocol;

import java.util.ArrayList;
import java.util.List;

public class GeoFencePolygon {

    private Long id;
    private String uuid;
    private List<Location> locations = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLocationAtIndex(int index) {
        return locations.get(index);
    }
}
