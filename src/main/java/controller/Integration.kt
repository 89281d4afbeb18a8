package controller

/**
 * How the app uses the SDK.
 */
sealed class Integration {
    /**
     * A web view of the app that the SDK drives; direct when the app uses the SDK itself, not through a wrapper.
     */
    class Hybrid(val direct: Boolean) : Integration()
}
