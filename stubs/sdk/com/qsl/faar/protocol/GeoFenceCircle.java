// Stand-in for the Gimbal SDK's protocol GeoFenceCircle (not served).
package com.qsl.faar.protocol;

public class GeoFenceCircle {

    private Location location;
    private int radius;
    private String uuid;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
