/*
 * Copies a list of ibeacon Place objects into ProtocolPlace objects field by field, in input
 * order, including each place's key-value attributes and its beacon settings. It holds no state
 * and has a single static entry point.
 */
package beacon.sightings;

import com.ralrelix.protocol.ProtocolBeaconSettings;
import com.ralrelix.protocol.ProtocolPlace;
import com.ralrelix.protocol.ProtocolPlaceAttribute;
import com.ralrelix.protocol.ibeacon.Attribute;
import com.ralrelix.protocol.ibeacon.BeaconSettings;
import com.ralrelix.protocol.ibeacon.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Place converter to prepare a request object.
 *
 */
public final class PlaceConverter {

    /**
     * Converts a list of {@link Place}s to a list of {@link ProtocolPlace}s.
     *
     * @param places the places to convert
     * @return the converted places
     */
    public static List<ProtocolPlace> convertPlaces(List<Place> places) {
        // The result is always a new list; null or empty input yields an empty list rather than
        // null.
        List<ProtocolPlace> protocolPlaces = new ArrayList<ProtocolPlace>();
        if (places == null || places.isEmpty()) {
            return protocolPlaces;
        }

        for (Place place : places) {
            // { place
            ProtocolPlace protocolPlace = new ProtocolPlace();

            //   place.id
            protocolPlace.setId(place.getId());

            //   place.name
            protocolPlace.setName(place.getName());

            //   place.uuid
            protocolPlace.setUuid(place.getUuid());

            //   place.attributes
            List<Attribute> attributes = place.getAttributes();
            // A null or empty attribute list on the place still becomes an empty list, so an
            // output place never carries null attributes.
            List<ProtocolPlaceAttribute> protocolAttributes = new ArrayList<ProtocolPlaceAttribute>();
            if (attributes != null && !attributes.isEmpty()) {
                //     place.attribute
                for (Attribute attribute : attributes) {
                    ProtocolPlaceAttribute protocolAttribute = new ProtocolPlaceAttribute();
                    //       key
                    protocolAttribute.setKey(attribute.getKey());
                    //       value
                    protocolAttribute.setValue(attribute.getValue());
                    protocolAttributes.add(protocolAttribute);
                }
            }
            protocolPlace.setAttributes(protocolAttributes);

            //   beaconSettings
            BeaconSettings beaconSettings = place.getBeaconSettings();
            // Unlike attributes, missing beacon settings stay null on the output place.
            ProtocolBeaconSettings protocolBeaconSettings = null;
            if (beaconSettings != null) {
                protocolBeaconSettings = new ProtocolBeaconSettings();
                // The four values are copied as they are, with no range checks or conversion.
                protocolBeaconSettings.setArrivalRssi(beaconSettings.getArrivalRssi());
                protocolBeaconSettings.setBackgroundDepartureInterval(beaconSettings.getBackgroundDepartureInterval());
                protocolBeaconSettings.setDepartureInterval(beaconSettings.getDepartureInterval());
                protocolBeaconSettings.setDepartureRssi(beaconSettings.getDepartureRssi());
            }
            //   end beaconSettings
            protocolPlace.setBeaconSettings(protocolBeaconSettings);

            //   domain
            protocolPlace.setDomain(place.getDomain());

            // Each input place produces one output place, so the output size equals the input
            // size; a null entry in the input list throws NullPointerException at place.getId().
            protocolPlaces.add(protocolPlace);
            // } end place
        }
        return protocolPlaces;
    }
}
