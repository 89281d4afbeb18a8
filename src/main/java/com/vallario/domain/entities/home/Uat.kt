/*
 * Holds two nullable strings, desktop and mobile; it is not Serializable.
 */
package com.vallario.domain.entities.home

data class Uat(
    var desktop: String?,
    var mobile: String?
)
