/*
 * Tags a ComponentPayload built from the given params with the type componentStatus.
 */
package payload

internal class ComponentStatusPayload(params: Map<String, String?>) : ComponentPayload(params) {
    override val type = "componentStatus"
}
