package com.selviren.mobile.sdk.core.io.configuration.model

/**
 * The payments SDK's configuration file (config.json); each part is null when the file leaves it out.
 */
data class ConfigFile(val configuration: Configuration?) {

    data class Configuration(val featureToggles: FeatureToggles?)

    /**
     * blacklistUrls: URL patterns, "*" matching any text, that web views of the SDK must not load.
     */
    data class FeatureToggles(val blacklistUrls: ArrayList<String>?)
}
