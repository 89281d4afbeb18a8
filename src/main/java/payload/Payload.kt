package payload

/**
 * A part of an analytics event of the payments SDK: its type, and its values by name.
 */
interface Payload {
    val type: String

    fun toMap(): Map<String, String?>
}
