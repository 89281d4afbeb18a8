/*
 * Serializable pair of nullable strings: the current value and the options.
 */
package com.vallario.domain.entities.home

data class SelectBox(
    var current: String?,
    var options: String?
) : java.io.Serializable
