package common

/**
 * The set of hosts the SDK's resources come from.
 */
enum class ResourceEndpoint {
    ALTERNATIVE_1
}
