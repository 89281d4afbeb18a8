package analytics

/**
 * An event of the payments SDK that its error tracker records, under its value.
 */
interface ConfigPrecondition {
    val value: String
}
