package com.selviren.mobile.sdk

/**
 * An error that the hybrid payments SDK reports to the app: its name, a message, and whether the
 * session cannot go on.
 */
open class KlarnaMobileSDKError(
    open val name: String,
    open val message: String,
    open val isFatal: Boolean
)
