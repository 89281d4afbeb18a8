package payload

/**
 * A payload whose values are the parameters it was made with.
 */
abstract class ComponentPayload(private val params: Map<String, String?>) : Payload {
    override fun toMap(): Map<String, String?> = params
}
