package controller

/**
 * How the app uses the SDK.
 */
sealed class Integration {
    abstract val name: String

    abstract val isDeprecated: Boolean

    /**
     * A web view of the app that the SDK drives; direct when the app uses the SDK itself, not through a wrapper.
     */
    class Hybrid(val direct: Boolean) : Integration() {
        override val name = "hybrid"
        override val isDeprecated = false
    }
}
