/*
 * Downloads a JSON asset over HTTP, parses it, checks it against the copy already stored, and
 * stores the new asset together with its Last-Modified precondition. fetch first seeds default
 * files if needed, then builds a request that carries If-Modified-Since from the stored
 * precondition. It runs the request on the IO dispatcher and handles the response in a callback.
 * There the body is parsed, the header is wrapped as a Precondition, and validate compares both
 * against stored data before persistAsset overwrites it. Because validate reads the stored asset
 * and precondition, it has to run before the two persist calls.
 */
package app.asset

import app.http.ClientHolder
import cache.CacheStore
import analytics.ConfigPrecondition
import kotlinx.coroutines.launch
import logging.logError
import logging.logInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import payload.AssetValidationPayload
import provider.ApplicationProvider
import di.ComponentDispatchers
import di.SdkComponent
import sdk.eventFor
import sdk.eventForKey
import sdk.report
import validation.ValidationResult
import java.net.HttpURLConnection

/**
 * Base class for assets that are pulled from a server; subclasses supply the url, event keys, the
 * precondition loader and the equality and validity rules.
 */
abstract class RemoteAsset<T : Any>(
    component: SdkComponent,
) : AssetLoader<T>(component) {
     abstract val url: String
     abstract val modifiedEvent: ConfigPrecondition
     /**
      * Loader for the stored Precondition; when null, no If-Modified-Since is sent, no
      * precondition is saved, and validation sees no stored timestamp.
      */
     abstract val cacheEntry: AssetLoader<Precondition>?
     abstract val fetchEvent: ConfigPrecondition
     abstract val assetKey: String

    /**
     * Built on first use by ClientFactory, so every instance gets whatever client ClientHolder
     * hands out.
     */
    private val client by lazy(ClientFactory)

    // Requests for the default url are made conditional on the cached last-modified value.
    private fun createNetworkRequest(url: String? = null): Request? = runCatching {
            Request
                .Builder()
                .url(url ?: this.url)
                .get()
                .apply {
                    // Checks the url parameter, not the property, so the conditional header is
                    // added only when fetching the default url.
                    if (url.isNullOrBlank()) {
                        cacheEntry
                            ?.loadAsset()
                            ?.let { lastCheckCached ->
                                addHeader(HTTP_IF_MODIFIED_SINCE_HEADER, lastCheckCached.lastModified)
                            }
                    }
                }
                .build()
        }.getOrElse {
            // Any builder failure, such as a malformed url, yields null; enqueueRequest then
            // launches nothing, so fetch's callback is not called.
            val errorMessage = "Failed to create a network request to fetch " +
                    "asset, message: ${it.message}"
            logError(errorMessage)
            null
        }

    /**
     * Reported under this asset's own key, with the local file name in the message.
     */
    private fun reportFetchError(errorMessage: String?) {
        report(
            event = eventForKey(
                key = assetKey,
                message = "Failed to fetch " +
                        "${getAssetFile().fileName} from remote, error: $errorMessage",
            ),
        )
    }

    /**
     * Maps the validation outcome to an event; the payload carries the fetched precondition as new
     * and the stored one as cached.
     */
    private fun reportValidation(
        result: ValidationResult,
        current: AssetData<T>?,
        currentLatestPrecondition: AssetData<Precondition>?,
        remote: AssetData<T>?,
        remoteLatestPrecondition: AssetData<Precondition>?,
        isSameVersion: Boolean,
    ) {
        report(
            event = when (result) {
                ValidationResult.SUCCESS ->
                    eventFor(ConfigPrecondition.ASSET_VALIDATION_SUCCESS)
                ValidationResult.UNCERTAIN ->
                    eventFor(ConfigPrecondition.ASSET_VALIDATION_UNCERTAIN)
                ValidationResult.FAILURE ->
                    eventForKey(
                        key = ConfigPrecondition.ASSET_VALIDATION_FAILURE.value,
                        message = null,
                    )
            }.withPayload(
                payload = AssetValidationPayload(
                    assetName = getAssetFile(),
                    newPrecondition = currentLatestPrecondition?.data,
                    cachedPrecondition = remoteLatestPrecondition?.data,
                    sameContents = isSameVersion,
                )
            )
        )
    }

    /**
     * Compares freshly fetched data (current) with what loadAssetData returns for the stored copy
     * (remote), then reports the outcome.
     */
    fun validate(
        current: AssetData<T>?,
        currentLatestPrecondition: AssetData<Precondition>?,
    ): ValidationResult = runCatching {
        val remoteLatestPrecondition = cacheEntry?.loadAssetData()
        val remote = loadAssetData()
        val isSameVersion = isSameVersion(current = current, remote = remote)
        checkValidity(
            currentLatestPrecondition = currentLatestPrecondition,
            remoteLatestPrecondition = remoteLatestPrecondition,
            isSameVersion = isSameVersion,
        ).apply {
            reportValidation(
                result = this,
                current = current,
                currentLatestPrecondition = currentLatestPrecondition,
                remote = remote,
                remoteLatestPrecondition = remoteLatestPrecondition,
                isSameVersion = isSameVersion,
            )
        }
    }.getOrElse {
        // Any exception while loading or comparing is reported as a validation error and treated
        // as UNCERTAIN rather than thrown.
        val errorMessage = "Failed to validate asset, exception: ${it.message}"
        report(
            event = eventForKey(
                key = ConfigPrecondition.ASSET_VALIDATION_ERROR.value,
                message = errorMessage,
            ),
        )
        ValidationResult.UNCERTAIN
    }

    /**
     * Uses ==, so the result depends on AssetData's equals; subclasses can narrow what counts as
     * the same contents.
     */
    open fun isSameVersion(current: AssetData<T>?, remote: AssetData<T>?): Boolean {
        return current == remote
    }

    /**
     * Decides the outcome from the two parsed timestamps plus whether the contents match.
     */
    open fun checkValidity(
        currentLatestPrecondition: AssetData<Precondition>?,
        remoteLatestPrecondition: AssetData<Precondition>?,
        isSameVersion: Boolean,
    ): ValidationResult {
        val remoteLastModified = remoteLatestPrecondition
            ?.data
            ?.parseLastModified()

        val currentLastModified = currentLatestPrecondition
            ?.data
            ?.parseLastModified()

        return if (remoteLastModified != null) {
            if (currentLastModified != null) {
                when {
                    // For example, if the fetched date is a day after the stored one, changed
                    // contents give SUCCESS; identical contents under a newer date give UNCERTAIN.
                    currentLastModified.after(remoteLastModified) -> if (isSameVersion) {
                        ValidationResult.UNCERTAIN
                    } else {
                        ValidationResult.SUCCESS
                    }

                    // Equal dates should mean equal contents: a match is SUCCESS, a mismatch
                    // FAILURE.
                    currentLastModified == remoteLastModified -> if (isSameVersion) {
                        ValidationResult.SUCCESS
                    } else {
                        ValidationResult.FAILURE
                    }

                    else -> ValidationResult.FAILURE
                }
            } else {
                // There is a stored date but the fetched one is missing or unparseable, so
                // unchanged contents give UNCERTAIN and changed contents give FAILURE.
                if (isSameVersion) {
                    ValidationResult.UNCERTAIN
                } else {
                    ValidationResult.FAILURE
                }
            }
        } else {
            // With no stored date, a fetched date gives UNCERTAIN; with neither date, the result
            // is SUCCESS.
            if (currentLastModified != null) {
                ValidationResult.UNCERTAIN
            } else {
                ValidationResult.SUCCESS
            }
        }
    }

    /**
     * The callback, if given, is invoked after the response is handled or the fetch fails.
     */
    fun fetch(callback: (() -> Unit)? = null) {
        handleDefaultAssetCopy()
        val request = createNetworkRequest()
        enqueueRequest(
            request = request,
            callback = { response ->
                runCatching {
                    // A success holding null means 304 or another non-200 code; the body is then
                    // null and nothing is stored.
                    response.fold(
                        onSuccess = { networkResponse ->
                            val responseBody = networkResponse?.body?.string()
                            responseBody?.let { data ->
                                val metadataCacheResult = getRemoteSource()
                                    .fromJson(data)
                                    ?.let {
                                        AssetData(
                                            data = it,
                                            source = data,
                                        )
                                    }
                                    ?: return@let

                                // A missing header, no cacheEntry or any conversion error gives a
                                // null precondition, which is then persisted as such.
                                val assetPreConditionResult = runCatching {
                                    networkResponse?.header(HTTP_LAST_MODIFIED_HEADER)
                                        ?.let { lastModified ->
                                            cacheEntry
                                                ?.getRemoteSource()
                                                ?.let { converter -> Precondition(lastModified).let { AssetData(it, converter.toJson(it)) } }
                                        }
                                }.getOrElse {
                                    null
                                }

                                logUpdateEvent()
                                // Its result is only reported; the fetched asset is persisted
                                // whatever the outcome.
                                validate(
                                    current = metadataCacheResult,
                                    currentLatestPrecondition = assetPreConditionResult,
                                )
                                // Persisting after validate keeps loadAssetData returning the
                                // previous copy during the comparison.
                                persistAsset(asset = metadataCacheResult)
                                cacheEntry?.persistAsset(asset = assetPreConditionResult)
                                // The "unknown" fallback is used only in this log line; the
                                // modified event receives the raw, possibly null, value.
                                val lastModified = assetPreConditionResult
                                    ?.data
                                    ?.lastModified
                                    ?: MISSING_LAST_MODIFIED
                                logInfo("${getAssetFile()} updated to version: $lastModified")
                                logLastModified(
                                    lastModified = assetPreConditionResult?.data?.lastModified,
                                )
                            }
                            callback?.invoke()
                        },
                        onFailure = {
                            reportFetchError(errorMessage = it.message)
                            callback?.invoke()
                        },
                    )
                }.onFailure {
                    // Catches exceptions thrown while parsing, validating or persisting, and
                    // reports them like network failures.
                    reportFetchError(errorMessage = it.message)
                    callback?.invoke()
                }
            },
        )
    }

    /**
     * When CacheStore says a copy is needed, both the asset and its precondition file are copied
     * from defaults, then the asset is reloaded with force. Errors are swallowed.
     */
    private fun handleDefaultAssetCopy() {
        runCatching {
            ApplicationProvider.instance.application?.applicationContext?.let { context ->
                if (CacheStore.isCopyRequired(component = this, context, cacheEntry?.getAssetFile())) {
                    CacheStore.copyDefaultAsset(
                        context = context,
                        from = getAssetFile(),
                    )
                    CacheStore.copyDefaultAsset(
                        context = context,
                        from = cacheEntry?.getAssetFile(),
                    )
                    loadAsset(force = true)
                }
            }
        }
    }

    /**
     * Sends the modified event with the last-modified string as its only parameter.
     */
    private fun logLastModified(lastModified: String?) = report(
        event = eventFor(modifiedEvent).withParams(
            mapOf("lastModified" to lastModified),
        ),
    )

    /**
     * Marks that a new body arrived, before validation and persisting.
     */
    private fun logUpdateEvent() = report(event = eventFor(fetchEvent))


    /**
     * A null request returns null and launches nothing, so the callback is never called.
     */
    private fun enqueueRequest(
        request: Request?,
        callback: (Result<Response?>) -> Unit,
    ) = request?.let {
        launch(ComponentDispatchers.io) {
                runCatching {
                    val response = client
                        .newCall(it)
                        .execute()

                    when (response.code) {
                        // The 200 response stays open because fetch reads its body with string().
                        HttpURLConnection.HTTP_OK -> callback(Result.success(response))
                        // The server saw the If-Modified-Since value and has nothing newer, so the
                        // stored copy is kept.
                        HttpURLConnection.HTTP_NOT_MODIFIED -> {
                            response.close()
                            logInfo("${getAssetFile()} already up to date")
                            callback(Result.success(null))
                        }

                        else -> {
                            // Other status codes, including errors, are closed and passed on as
                            // success with null, so reportFetchError is not called for them.
                            response.close()
                            callback(Result.success(null))
                        }
                    }
                }.onFailure {
                    // Only exceptions from executing the call arrive here as failures.
                    callback(Result.failure(it))
                }
            }
    }

    companion object {
        private const val HTTP_LAST_MODIFIED_HEADER = "Last-Modified"
        private const val HTTP_IF_MODIFIED_SINCE_HEADER = "If-Modified-Since"
        private const val MISSING_LAST_MODIFIED = "unknown"
    }

    /**
     * Used as the lazy initializer for client.
     */
    private object ClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {
            return ClientHolder.getClient()
        }
    }
}
