/*
 * Fetches the app configuration list and version-update information from the remote configuration
 * service, but only when the device is online; otherwise both methods return a NoNetworkException
 * error. When online, each call switches to the IO dispatcher, reads the store and channel names
 * from the fascia repository, and calls the service. A successful response with a body becomes
 * Success. An empty body or a failed configuration response becomes a ConfigurationException
 * error. A failed version response is parsed to tell a disabled store from no update being needed,
 * and any exception thrown inside comes back as Result.Error instead of propagating.
 */
package com.vallario.data.repositories.configuration

import com.google.gson.Gson
import com.vallario.data.api.services.ConfigurationService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.version.VersionUpdate
import com.vallario.domain.entities.config.version.VersionUpdateError
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.configuration.ConfigurationException
import com.vallario.domain.exception.configuration.NoUpdateNeededException
import com.vallario.domain.exception.configuration.StoreClosedException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultAppConfigDataSource(
    val configurationService: ConfigurationService,
    val fasciaConfigRepository: FasciaConfigRepository,
    val networkStatus: NetworkStatus
) : AppConfigDataSource {
    companion object {
        /**
         * Compared exactly with the nested error message of a failed version response; any other
         * text, even with different case or spacing, is reported as NoUpdateNeededException.
         */
        private const val STORE_DISABLED = "Store disabled."
    }
    override suspend fun getConfigurations() = when {
        networkStatus.isOnline() -> {
            try {
                withContext(Dispatchers.IO) {
                    // A null store name throws here, and the catch below turns that exception into
                    // Result.Error.
                    val storeName = fasciaConfigRepository.storeName!!
                    val channelName = fasciaConfigRepository.channelName
                    val response = configurationService.getAppConfiguration(storeName, channelName)
                    if (response.isSuccessful) {
                        val configurations = response.body()
                        // A successful response with no body is still reported as a configuration
                        // failure.
                        configurations?.run { Result.Success(this) } ?: Result.Error(ConfigurationException())
                    } else {
                        Result.Error(ConfigurationException())
                    }
                }
            } catch (e: Exception) {
                // Network, parsing and null-check failures all end here, so callers get every
                // failure as a Result value.
                Result.Error(e)
            }
        }
        else -> Result.Error(NoNetworkException())
    }

    override suspend fun getVersionUpdate(currentVersionName: String): Result<VersionUpdate> {
        return when {
            networkStatus.isOnline()-> {
                try {
                    withContext(Dispatchers.IO) {
                        val storeName = fasciaConfigRepository.storeName!!
                        val channelName = fasciaConfigRepository.channelName
                        val response = configurationService.getLatestVersion(storeName,
                            currentVersionName,
                            channelName)
                        when {
                            response.isSuccessful -> {
                                val versionUpdate = response.body()
                                versionUpdate?.run { Result.Success(this)} ?: Result.Error(ConfigurationException())
                            }
                            else -> {
                                // A missing error body or JSON that does not fit
                                // VersionUpdateError throws here, and the catch below returns that
                                // exception as Result.Error.
                                val errorMessage = Gson().fromJson(response.errorBody()!!.string(),
                                    VersionUpdateError::class.java).error.error.message
                                // For example, an error message of "Store disabled." yields
                                // StoreClosedException, while "Store disabled" without the period
                                // yields NoUpdateNeededException.
                                if(STORE_DISABLED == errorMessage){
                                    Result.Error(StoreClosedException())
                                }else Result.Error(NoUpdateNeededException())

                            }
                        }
                    }
                }catch (e: Exception){
                    Result.Error(e)
                }
            }
            else -> Result.Error(NoNetworkException())
        }
    }
}
