/*
 * Forwards a newsletter subscription result to a callback. Success is delivered on the Main
 * dispatcher, and errors are mapped to codes.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun newsLetterSubscribeContinuation(
    result: com.vallario.domain.common.Result<Void>,
    callback: ResultCallback<Void?>,
) {
    when (result) {
        is com.vallario.domain.common.Result.Success -> withContext(Dispatchers.Main) {
            callback.onSuccess(result.data)
        }
        is com.vallario.domain.common.Result.Error -> {
            // The error callback is not switched to Main, so it runs on whatever dispatcher
            // invoked this function.
            callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
        }
    }
}
