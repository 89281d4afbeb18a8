/*
 * Holds a latitude and longitude pair that is set once in the constructor and never changes.
 */
package geo;

/**
 * A position in degrees.
 */
public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
