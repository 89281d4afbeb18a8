package com.selviren.mobile.sdk.core.natives

/**
 * The native features that the SDK offers its web pages, by the names the pages ask for them with: the actions its
 * message handlers answer, and card scanning.
 */
object NativeFeatures {
    private val featureSet = listOf("log", "message", "fullscreen", "card-scanning")

    @JvmStatic
    fun getFeatureSet(): List<String> = featureSet
}
