/*
 * Holds purchase lines gathered for an order until they are read for sending and then cleared.
 */
package com.vallario.data.repositories.rendavo

import com.vallario.domain.entities.rendavo.PurchaseLine

interface RendavoDataStore {
    fun addPurchaseLine(purchaseLine: PurchaseLine)

    fun getPurchaseLines(): List<PurchaseLine>

    fun clearPurchaseLines()
}
