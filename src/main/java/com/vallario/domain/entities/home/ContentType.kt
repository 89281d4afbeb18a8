/*
 * Wraps a nullable select box and is marked Java-serializable.
 */
package com.vallario.domain.entities.home

data class ContentType(var selectBox: SelectBox?) : java.io.Serializable
