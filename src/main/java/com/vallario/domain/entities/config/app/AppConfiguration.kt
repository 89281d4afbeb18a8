/*
 * Reads one field from the configuration object, BarcodeServiceURL, into barcodeServiceURL.
 */
package com.vallario.domain.entities.config.app

import com.google.gson.annotations.SerializedName

data class AppConfiguration(var configuration: Configuration? = null) {
    data class Configuration(@SerializedName("BarcodeServiceURL") var barcodeServiceURL: String? = null)
}
