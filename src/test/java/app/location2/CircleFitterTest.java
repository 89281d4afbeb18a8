package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qsl.faar.protocol.GeoFenceCircle;
import com.qsl.faar.protocol.GeoFencePolygon;
import com.qsl.faar.protocol.Location;

import org.junit.Test;

/** Place polygons become the smallest circle around their corners, padded and rounded up. */
public class CircleFitterTest {

    private static GeoFencePolygon polygon(double... latLng) {
        GeoFencePolygon polygon = new GeoFencePolygon();
        for (int i = 0; i < latLng.length; i += 2) {
            Location corner = new Location();
            corner.setLatitude(latLng[i]);
            corner.setLongitude(latLng[i + 1]);
            polygon.getLocations().add(corner);
        }
        return polygon;
    }

    @Test
    public void squareFitsTheCircleThroughItsCorners() {
        GeoFenceCircle circle = new CircleFitter().toCircle(polygon(0, 0, 0, 0.001, 0.001, 0.001, 0.001, 0));
        assertEquals(0.0005, circle.getLocation().getLatitude(), 1e-7);
        assertEquals(0.0005, circle.getLocation().getLongitude(), 1e-7);
        // half the diagonal of a 111.3 m square is 78.7 m; 0.2% more, rounded up
        assertEquals(79, circle.getRadius());
    }

    @Test
    public void aSingleCornerGivesNoCircle() {
        assertNull(new CircleFitter().toCircle(polygon(51.5, -0.1)));
    }
}
