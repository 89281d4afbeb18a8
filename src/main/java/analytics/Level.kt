package analytics

/**
 * How much an analytics event of the payments SDK matters.
 */
enum class Level {
    Debug,
    Info,
    Error
}
