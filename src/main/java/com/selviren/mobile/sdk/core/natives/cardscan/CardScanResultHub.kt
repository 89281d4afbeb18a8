package com.selviren.mobile.sdk.core.natives.cardscan

/**
 * This class acts as a hub between source and destination of the scan card result.
 * When a card is scanned, this hub will notify the result to all the observers
 */
internal class CardScanResultHub {

    private var result: KlarnaCreditCard? = null
    private val observers = arrayListOf<CardScanObserver>()

    private fun notifyObservers() {
        observers.forEach { it.onCardScanResult(result) }
    }

    /**
     * Stores the result, null included, and notifies every registered observer right away in
     * registration order.
     */
    fun setResult(result: KlarnaCreditCard?) {
        this.result = result
        notifyObservers()
    }

    /**
     * An observer already registered is ignored, so each one gets a single callback per result.
     */
    fun addObserver(observer: CardScanObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun clearObservers() {
        observers.clear()
    }

    companion object Companion {
        private var instance: CardScanResultHub? = null

        @Synchronized
        private fun createInstance() {
            if (instance == null) {
                instance = CardScanResultHub()
            }
        }

        @JvmStatic
        fun getInstance(): CardScanResultHub {
            // Created lazily on first access; createInstance checks again while holding its lock.
            if (instance == null) {
                createInstance()
            }

            return instance!!
        }
    }
}
