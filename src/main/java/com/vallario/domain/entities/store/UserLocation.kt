/*
 * Both coordinates are required non-null doubles; only the address may be null.
 */
package com.vallario.domain.entities.store

data class UserLocation(val latitude: Double, val longitude: Double, val address: String?)
