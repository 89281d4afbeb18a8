package com.vallario.data.repositories.rendavo

import com.vallario.domain.entities.rendavo.PurchaseLine

/**
 * The lines of the order being tracked, in memory until the order is sent.
 */
class RendavoDataStoreDefault : RendavoDataStore {

    private val purchaseLines = mutableListOf<PurchaseLine>()

    override fun addPurchaseLine(purchaseLine: PurchaseLine) {
        purchaseLines.add(purchaseLine)
    }

    override fun getPurchaseLines(): List<PurchaseLine> = purchaseLines.toList()

    override fun clearPurchaseLines() {
        purchaseLines.clear()
    }
}
