package com.ralrelix.protocol;

import java.util.List;

/**
 * A place as the SDK sends it to its server: id, name, UUID, attributes, beacon settings and domain.
 */
public class ProtocolPlace {
    private Long id;
    private String name;
    private String uuid;
    private List<ProtocolPlaceAttribute> attributes;
    private ProtocolBeaconSettings beaconSettings;
    private String domain;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAttributes(List<ProtocolPlaceAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setBeaconSettings(ProtocolBeaconSettings beaconSettings) {
        this.beaconSettings = beaconSettings;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
