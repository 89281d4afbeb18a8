package com.ralrelix.protocol;

/**
 * A place's beacon settings as the SDK sends them: the signal strengths that count as arriving and departing, and
 * how long a beacon must be unseen, in the foreground and the background, before the device counts as departed.
 */
public class ProtocolBeaconSettings {
    private Integer arrivalRssi;
    private Long backgroundDepartureInterval;
    private Long departureInterval;
    private Integer departureRssi;

    public void setArrivalRssi(Integer arrivalRssi) {
        this.arrivalRssi = arrivalRssi;
    }

    public void setBackgroundDepartureInterval(Long backgroundDepartureInterval) {
        this.backgroundDepartureInterval = backgroundDepartureInterval;
    }

    public void setDepartureInterval(Long departureInterval) {
        this.departureInterval = departureInterval;
    }

    public void setDepartureRssi(Integer departureRssi) {
        this.departureRssi = departureRssi;
    }
}
