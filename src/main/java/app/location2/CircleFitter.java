/*
 * Replaces a geofence polygon with a circle that encloses all its vertices. Vertices are projected
 * onto a flat plane in meters, with the first vertex at the origin and each later vertex placed by
 * adding its offset from the previous one. A randomized recursive search then finds the smallest
 * enclosing circle, and its center is converted back to latitude and longitude around the first
 * vertex. PlanarPoint and CircleResult carry the plane coordinates between these steps.
 */
package app.location2;

import com.qsl.faar.protocol.GeoFenceCircle;
import com.qsl.faar.protocol.GeoFencePolygon;
import com.qsl.faar.protocol.Location;

import logging.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public final class CircleFitter {
    public static final Logger log = new Logger(CircleFitter.class.getName());

    // Approximates the polygon by the smallest circle enclosing its vertices, computed on a
    // local plane in meters relative to the first vertex.
    public final GeoFenceCircle toCircle(GeoFencePolygon geoFencePolygon) {
        List<Location> locations = geoFencePolygon.getLocations();
        // Offsets are chained, so each point is the running sum of vertex-to-vertex offsets; e.g.
        // a second vertex 30 m east of the first and a third 40 m north of the second land at (30,
        // 0) and (30, 40).
        PlanarPoint[] points = new PlanarPoint[locations.size()];
        Location previous = null;
        int i = 0;
        for (Location current : locations) {
            if (i == 0) {
                points[i] = new PlanarPoint(0.0d, 0.0d);
            } else {
                PlanarPoint last = points[i - 1];
                PlanarPoint offset = toLocalPoint(previous, current);
                points[i] = new PlanarPoint(last.eastMeters + offset.eastMeters, last.northMeters + offset.northMeters);
            }
            i++;
            previous = current;
        }
        List asList = Arrays.asList(points);
        ArrayList arrayList = new ArrayList(asList);
        // A random order keeps the expected running time of the recursive search linear whatever
        // order the vertices arrive in.
        Collections.shuffle(arrayList);
        ArrayDeque arrayDeque = new ArrayDeque();
        for (Object point : arrayList) {
            arrayDeque.addFirst(point);
        }
        // A null result means no circle was found, for example with fewer than two vertices; the
        // polygon then yields null.
        CircleResult minCircle = findMinCircle(arrayDeque, new ArrayDeque());
        if (minCircle == null) {
            geoFencePolygon.getId();
            log.getClass();
            return null;
        }
        Location locationAtIndex = geoFencePolygon.getLocationAtIndex(0);
        double latRadians = Math.toRadians(locationAtIndex.getLatitude());
        double lngRadians = Math.toRadians(locationAtIndex.getLongitude());
        // Plane meters become angles by dividing by the 6378137 m Earth radius; 1000 m north gives
        // about 1.568e-4 rad, roughly 0.009 degrees.
        double latOffset = minCircle.northMeters / 6378137.0d;
        double lngOffset = minCircle.eastMeters / 6378137.0d;
        // A degree of longitude shrinks with cos(latitude), so the east offset is widened by the
        // cosine at the midpoint latitude; a cosine of exactly zero leaves it unscaled to avoid
        // dividing by zero.
        double cos = Math.cos((latOffset / 2.0d) + latRadians);
        if (cos != 0.0d) {
            lngOffset /= cos;
        }
        double latitude = Math.toDegrees(latRadians + latOffset);
        double longitude = Math.toDegrees(lngRadians + lngOffset);
        Location center = new Location();
        center.setLatitude(latitude);
        center.setLongitude(longitude);
        GeoFenceCircle geoFenceCircle = new GeoFenceCircle();
        geoFenceCircle.setLocation(center);
        // The radius is padded by 0.2% and rounded up to whole meters, e.g. 100.4 m becomes
        // ceil(100.6008) = 101.
        geoFenceCircle.setRadius((int) Math.ceil((minCircle.radius * 1.002d)));
        geoFenceCircle.setUuid(geoFencePolygon.getUuid());
        return geoFenceCircle;
    }

    // Offset in meters from one location to the next (equirectangular approximation).
    public final PlanarPoint toLocalPoint(Location from, Location to) {
        // The longitude difference is scaled by the cosine of the mean latitude; at 60 degrees,
        // 0.001 degrees of longitude gives about 111.32 m times 0.5, roughly 55.7 m.
        double deltaLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double deltaLat = Math.toRadians(to.getLatitude() - from.getLatitude());
        double east = Math.cos(Math.toRadians((from.getLatitude() + to.getLatitude()) / 2.0d)) * deltaLng * 6378137.0d;
        double north = deltaLat * 6378137.0d;
        return new PlanarPoint(east, north);
    }

    // Recursive minimal enclosing circle; boundary holds the points that must lie on the circle.
    public final CircleResult findMinCircle(Deque<PlanarPoint> remaining, Deque<PlanarPoint> boundary) {
        boolean contained;
        // This is the base case, reached when no points are left or when three boundary points
        // already fix the circle uniquely.
        if (!remaining.isEmpty() && boundary.size() != 3) {
            PlanarPoint point = remaining.removeFirst();
            CircleResult minCircle = findMinCircle(remaining, boundary);
            // A null circle counts as not containing the point, so the point is forced onto the
            // boundary.
            if (minCircle == null || !(minCircle.distanceTo(point) <= minCircle.radius)) {
                contained = false;
            } else {
                contained = true;
            }
            if (!contained) {
                boundary.addFirst(point);
                minCircle = findMinCircle(remaining, boundary);
                boundary.removeFirst();
            }
            // Putting the point back restores remaining to its state on entry, which the caller's
            // second recursive call relies on.
            remaining.addFirst(point);
            return minCircle;
        }
        ArrayList arrayList = new ArrayList(boundary);
        // Two boundary points give the circle whose diameter is their segment; zero or one
        // boundary point falls through to null.
        if (arrayList.size() == 2) {
            PlanarPoint first = (PlanarPoint) arrayList.get(0);
            PlanarPoint second = (PlanarPoint) arrayList.get(1);
            double centerX = (first.eastMeters + second.eastMeters) / 2.0d;
            double centerY = (first.northMeters + second.northMeters) / 2.0d;
            return new CircleResult(centerX, centerY, first.distanceTo(second) / 2.0d);
        }
        if (arrayList.size() == 3) {
            // Circumcircle of the three boundary points.
            PlanarPoint first = (PlanarPoint) arrayList.get(0);
            PlanarPoint second = (PlanarPoint) arrayList.get(1);
            PlanarPoint third = (PlanarPoint) arrayList.get(2);
            double ax = first.eastMeters;
            double by = second.northMeters;
            double cy = third.northMeters;
            double axTerm = (by - cy) * ax;
            double bx = second.eastMeters;
            double ay = first.northMeters;
            double cyMinusAy = cy - ay;
            double cx = third.eastMeters;
            double cxTerm = (ay - by) * cx;
            // This is twice the signed cross-product area of the triangle. It is zero when the
            // three points are collinear, and then no circumcircle exists and null is returned.
            double denominator = 2.0d * (((bx * cyMinusAy) + axTerm) + cxTerm);
            if (denominator != 0.0d) {
                double aSquared = (ay * ay) + (ax * ax);
                double bSquared = (bx * bx) + (by * by);
                double cSquared = (cx * cx) + (cy * cy);
                double centerX = (((ay - by) * cSquared) + ((cyMinusAy * bSquared) + ((by - cy) * aSquared))) / denominator;
                double centerY = (((bx - ax) * cSquared) + (((ax - cx) * bSquared) + ((cx - bx) * aSquared))) / denominator;
                return new CircleResult(centerX, centerY, Math.sqrt(Math.pow(first.eastMeters - centerX, 2.0d) + Math.pow(first.northMeters - centerY, 2.0d)));
            }
        }
        return null;
    }

    public static class PlanarPoint {
        public final double eastMeters;
        public final double northMeters;

        public PlanarPoint(double east, double north) {
            this.eastMeters = east;
            this.northMeters = north;
        }

        public final double distanceTo(PlanarPoint other) {
            return Math.sqrt(Math.pow(other.eastMeters - this.eastMeters, 2.0d) + Math.pow(other.northMeters - this.northMeters, 2.0d));
        }
    }

    public static final class CircleResult extends PlanarPoint {
        public final double radius;

        public CircleResult(double east, double north, double radius) {
            super(east, north);
            this.radius = radius;
        }
    }
}
