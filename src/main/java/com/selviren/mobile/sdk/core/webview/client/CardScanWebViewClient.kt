/*
 * Answers web-page requests about card scanning: it reports whether scanning is available on this
 * device and setup, and for a scan request it launches the scanning activity and blocks the
 * calling thread until a result arrives. The result hub calls back `onCardScanResult`, which
 * stores a `CardScanResponse` in shared state and opens a latch. `openCardScanner` waits on that
 * latch and then turns the stored response into a web resource response. It registers itself as an
 * observer before starting the activity so the callback reaches this instance.
 */
package com.selviren.mobile.sdk.core.webview.client

import analytics.ConfigPrecondition
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.WebResourceResponse
import com.selviren.mobile.sdk.core.communication.CardScanResponse
import com.selviren.mobile.sdk.core.natives.cardscan.CardScanObserver
import com.selviren.mobile.sdk.core.natives.cardscan.CardScanResultHub
import com.selviren.mobile.sdk.core.natives.cardscan.KlarnaCardScanStartActivity
import com.selviren.mobile.sdk.core.natives.cardscan.ScannedCard
import config.ConfigManager
import di.ErrorTracker
import di.SdkComponent
import java.util.concurrent.CountDownLatch
import logging.Log
import util.ApiLevelChecker

/**
 * Class that extends [BaseWebViewClient] to be able to handle card scanning requests.
 */
internal open class CardScanWebViewClient(
    sdkComponent: SdkComponent?,
    val context: Context
) : BaseWebViewClient(sdkComponent), CardScanObserver {

    /**
     * Result of the latest scan. It is cleared at the start of each `openCardScanner` call, so it
     * stays null when no callback produced a response.
     */
    private var cardScanResponse: CardScanResponse? = null
    /**
     * Single-use gate between the scan callback and the waiting request. Once counted down it
     * stays open, so `openCardScanner` replaces it before each wait.
     */
    private var resultLatch = CountDownLatch(1)

    /**
     * True only when all four checks pass: the API level, the "card-scanning" feature at version
     * 1, the config asset flag, and a camera on the device. A null manager or asset makes the `==
     * true` comparison false, and any exception also gives false after it is logged.
     */
    private fun isCardScanSupported(): Boolean {
        return try {
            ApiLevelChecker.isSupported() &&
                    apiFeaturesManager?.isFeatureSupported("card-scanning", 1) == true &&
                    (this.configManager ?: ConfigManager.getInstance(parentComponent))
                .getAsset()?.isCardScanningEnabled() == true
                    && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        } catch (e: Throwable) {
            val error = "Failed to check if card scanning is supported, exception: ${e.message}"
            Log.error(this, error)
            ErrorTracker.logEvent(this, ErrorTracker.createErrorEvent(this, "failedToCheckIfCardScanningIsSupported", error))
            false
        }
    }

    /**
     * A null card still produces a response object, with every field null, so the page always gets
     * a response body.
     */
    override fun onCardScanResult(card: ScannedCard?) {
        try {
            // Build the response from the scanned card, or an empty one when no card was returned.
            cardScanResponse = if (card != null) {
                CardScanResponse(
                    null,
                    card.cardNumber,
                    card.expiryMonth,
                    card.expiryYear,
                    card.cvv
                )
            } else {
                CardScanResponse(
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }
        } catch (e: Throwable) {
            // The latch below is released even after this failure, so the waiting request is not
            // left blocked.
            val error = "Failed to create card scanning result response, exception: ${e.message}"
            Log.error(this, error)
            ErrorTracker.logEvent(this, ErrorTracker.createErrorEvent(this, "failedToProcessCardScanning", error))
        }
        // Release the lock to return response.
        resultLatch.countDown()
    }

    /**
     * Support is evaluated again on every request, so config or feature changes take effect
     * without a restart.
     */
    override fun interceptCardScanRequest(url: String): WebResourceResponse? {
        return createCardScanSupportResponse(url, isCardScanSupported())
    }

    /**
     * Returns null when scanning is unsupported. Otherwise it always returns a result response,
     * even if starting the scanner failed.
     */
    override fun openCardScanner(url: String): WebResourceResponse? {
        if (!isCardScanSupported()) return null
        cardScanResponse = null

        try {
            ErrorTracker.logEvent(this, ErrorTracker.createEvent(this, ConfigPrecondition.CARD_SCANNING_REQUESTED))
            // Start the card scan flow and wait for the result.
            CardScanResultHub.getInstance().addObserver(this)
            KlarnaCardScanStartActivity.prepare(context)
            val cardScanIntent = Intent(context, KlarnaCardScanStartActivity::class.java)
            val sessionId = analyticsManager?.sessionId
            // The extra carries the analytics session id, which is null when no analytics manager
            // is present.
            cardScanIntent.putExtra("session_id", sessionId)
            context.startActivity(cardScanIntent)
            // Reset the lock from previous requests if it was unlocked.
            if (resultLatch.count == 0L) resultLatch = CountDownLatch(1)
            // Waits with no timeout, so it returns only after `onCardScanResult` counts the latch
            // down.
            resultLatch.await()
        } catch (e: Throwable) {
            val error = "Failed to start card scanning, exception: ${e.message}"
            Log.error(this, error)
            ErrorTracker.logEvent(this, ErrorTracker.createErrorEvent(this, "failedToProcessCardScanning", error))
        }
        // After an exception `cardScanResponse` is still null here, because it was cleared above.
        return createCardScanResultResponse(url, cardScanResponse)
    }
}
