/*
 * Immutable start, count and StoreDetails list; none of the three is nullable.
 */
package com.vallario.domain.entities.store

class Stores(val start: Int, val count: Int, val stores: List<StoreDetails>)
