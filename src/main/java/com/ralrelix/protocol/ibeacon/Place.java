/*
 * A read-only view of a place: each field has a getter and no setter. Any field, the boxed id
 * included, may be null. getAttributes returns the stored list itself.
 */
package com.ralrelix.protocol.ibeacon;

import java.util.List;

/**
 * A place that beacons mark, as the server sends it.
 */
public class Place {
    private Long id;
    private String name;
    private String uuid;
    private List<Attribute> attributes;
    private BeaconSettings beaconSettings;
    private String domain;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public BeaconSettings getBeaconSettings() {
        return beaconSettings;
    }

    public String getDomain() {
        return domain;
    }
}
