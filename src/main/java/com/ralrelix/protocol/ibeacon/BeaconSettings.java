package com.ralrelix.protocol.ibeacon;

/**
 * A place's beacon settings, as the server sends them; each is null when left out.
 */
public class BeaconSettings {
    private Integer arrivalRssi;
    private Long backgroundDepartureInterval;
    private Long departureInterval;
    private Integer departureRssi;

    public Integer getArrivalRssi() {
        return arrivalRssi;
    }

    public Long getBackgroundDepartureInterval() {
        return backgroundDepartureInterval;
    }

    public Long getDepartureInterval() {
        return departureInterval;
    }

    public Integer getDepartureRssi() {
        return departureRssi;
    }
}
