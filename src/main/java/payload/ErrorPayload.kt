/*
 * Carries an error's name and message as a two-key map. The factory passes both through unchanged,
 * nulls included.
 */
package payload

internal data class ErrorPayload(
    private val name: String?,
    private val message: String?
) : Payload {
    override val type = "error"

    override fun toMap() = mutableMapOf(
        "name" to name,
        "message" to message
    )

    companion object Factory {
        fun create(name: String?, message: String?) = ErrorPayload(
            name = name,
            message = message
        )
    }
}
