/*
 * Immutable value pairing a token string with a type string.
 */
package app.quavitra

data class QuavitraCompleteRequestBody2(val token: String, val type: String)
