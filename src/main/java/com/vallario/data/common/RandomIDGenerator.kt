/*
 * Supplies random string ids, one per generate call.
 */
package com.vallario.data.common

interface RandomIDGenerator {
    fun generate(): String
}
