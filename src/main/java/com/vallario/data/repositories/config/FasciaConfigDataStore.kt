package com.vallario.data.repositories.config

import android.content.Context
import app.config2.FasciaConfig
import app.util.AppUtils

/**
 * The settings of the store the app is on, as FasciaConfig read them from R.raw.fascia_properties
 * for the store the shopper chose; the channel is the department channel of the device type.
 */
class FasciaConfigDataStore(private val context: Context) {

    private val fasciaConfig get() = FasciaConfig.getInstance()

    val storeName: String get() = fasciaConfig.store

    val channelName: String get() = fasciaConfig.getDepartmentChannel(AppUtils.isTablet(context))

    val oauth2storeCredential: String? get() = fasciaConfig.oauth2StoreCredential

    val apiKey: String? get() = fasciaConfig.apiKeyOAuth

    val socialWallApiKey: String? get() = fasciaConfig.socialWallApiKey

    val socialWallStoryId: String? get() = fasciaConfig.socialWallStoryId

    val curalateDataSourceId: String? get() = fasciaConfig.curalateDataSourceId
}
