package tracking

/**
 * The signed-in customer's tracking value that the loyalty screens reset on sign-out.
 */
object TrackingHolder {
    var value: String? = null
}
