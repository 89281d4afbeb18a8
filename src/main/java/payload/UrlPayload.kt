/*
 * A payload of type "url" that carries one URL, or null.
 */
package payload

internal data class UrlPayload(private val url: String?) : Payload {
    override val type = "url"

    override fun toMap() = mutableMapOf("url" to url)

    companion object Factory {
        fun fromUrl(url: String?) = UrlPayload(url)
    }
}
