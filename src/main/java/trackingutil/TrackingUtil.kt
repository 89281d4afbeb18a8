package trackingutil

import orders.TrackingStatus2

/**
 * A cancelled order is tracked in its simplified form: every step shows as cancelled.
 */
fun isSimplifiedTracking(trackingStatus: TrackingStatus2): Boolean =
    trackingStatus.states?.any { it.active && it.code == "CANCELLED" } == true
