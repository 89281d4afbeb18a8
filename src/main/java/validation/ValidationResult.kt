package validation

/**
 * How a fetched asset compares with the one kept: newer or the same (SUCCESS), older or changed
 * under the same date (FAILURE), or not to be told (UNCERTAIN).
 */
enum class ValidationResult {
    SUCCESS,
    UNCERTAIN,
    FAILURE
}
