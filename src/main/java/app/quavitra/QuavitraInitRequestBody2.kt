/*
 * Immutable value holding cancel and confirm URL strings plus a type.
 */
package app.quavitra

data class QuavitraInitRequestBody2(val cancelURL: String, val confirmURL: String, val type: String)
