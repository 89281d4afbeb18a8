package app.quavitra

/**
 * Nested in QuavitraInitResponse.response and decoded with the same name-based mapping.
 */
data class Response(val message: String, val type: String)
