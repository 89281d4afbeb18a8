package com.vallario.data.repositories

import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * One request the way the data sources here make it, on [dispatcher]: offline gives
 * NoNetworkException and sends nothing, a 2xx reply with a body gives that body, any other reply
 * gives the error [failure] makes, and a thrown exception gives UnKnownException.
 */
internal suspend fun <T> remoteCall(
    networkStatus: NetworkStatus,
    dispatcher: CoroutineDispatcher,
    failure: () -> Throwable = { UnKnownException() },
    request: suspend () -> Response<T>
): Result<T> = withContext(dispatcher) {
    if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
    try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Error(failure())
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Error(UnKnownException())
    }
}
