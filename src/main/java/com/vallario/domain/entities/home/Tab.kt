/*
 * Pairs a nullable header and body; unlike Row, it is not Serializable.
 */
package com.vallario.domain.entities.home

data class Tab(
    var header: Header?,
    var body: Body?
)
