/*
 * Wraps a nullable list of rows and is marked Java-serializable.
 */
package com.vallario.domain.entities.home

data class Body(var rows:List<Row>?) : java.io.Serializable
