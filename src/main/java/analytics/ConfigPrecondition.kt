package analytics

/**
 * An event of the payments SDK that its error tracker records, under its value.
 */
interface ConfigPrecondition {
    val value: String

    /**
     * The events that the SDK's parts record without a precondition file of their own.
     */
    companion object {
        val INTERNAL_ERROR = named("internalError")
        val PAYMENT_ACTION_REQUEST_PENDING = named("paymentActionRequestPending")
        val CARD_SCANNING_REQUESTED = named("cardScanningRequested")
        val OPEN_EXTERNAL_APP = named("openExternalApp")
        val OPEN_EXTERNAL_APP_FALLBACK_URL = named("openExternalAppFallbackUrl")
        val OPEN_EXTERNAL_APP_MARKET_PAGE = named("openExternalAppMarketPage")
        val ASSET_VALIDATION_SUCCESS = named("assetValidationSuccess")
        val ASSET_VALIDATION_UNCERTAIN = named("assetValidationUncertain")
        val ASSET_VALIDATION_FAILURE = named("assetValidationFailure")
        val ASSET_VALIDATION_ERROR = named("assetValidationError")

        private fun named(value: String): ConfigPrecondition = object : ConfigPrecondition {
            override val value = value
        }
    }
}
