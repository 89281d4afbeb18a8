/*
 * Serializable wrapper around a single SelectBox, which is declared non-null.
 */
package com.vallario.domain.entities.home

data class TargetType(
    var selectBox: SelectBox
) : java.io.Serializable
