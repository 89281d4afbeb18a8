package tracking;

import orders.TrackingStatus2;

/**
 * Texts of an order's tracking.
 */
public final class TrackingUtils {

    private TrackingUtils() {
    }

    /** The line the tracking gives about the delivery, else the status itself. */
    public static String getStatusDetails(TrackingStatus2 trackingStatus) {
        String details = trackingStatus.getDetails();
        return details != null && !details.isEmpty() ? details : trackingStatus.getStatus();
    }
}
