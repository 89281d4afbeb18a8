package com.selviren.mobile.sdk.core.natives.cardscan

/**
 * Receives the card that a card scan read, or null when it read none.
 */
interface CardScanObserver {
    fun onCardScanResult(card: KlarnaCreditCard?)
}
