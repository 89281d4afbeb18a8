package com.ralrelix.internal.ibeacon;

import java.util.List;

/**
 * The body of a third-party sightings upload: the sightings, and the receiver that saw them.
 */
public class PostiBeaconSightingsRequest {
    private List<SightingiBeacon> ibeaconSightings;
    private String receiverUuid;

    public void setIbeaconSightings(List<SightingiBeacon> ibeaconSightings) {
        this.ibeaconSightings = ibeaconSightings;
    }

    public void setReceiverUuid(String receiverUuid) {
        this.receiverUuid = receiverUuid;
    }
}
