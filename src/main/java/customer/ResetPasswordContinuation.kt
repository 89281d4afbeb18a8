/*
 * Passes a password-reset result to a callback, without suspending or switching threads.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.ApiResponse
import com.google.gson.Gson
import com.vallario.domain.entities.customer.ResetPasswordResult

internal fun resetPasswordContinuation(
    result: com.vallario.domain.common.Result<ResetPasswordResult>,
    callback: ResultCallback<ApiResponse?>,
) {
    when (result) {
        is com.vallario.domain.common.Result.Success -> {
            // The domain result is round-tripped through JSON into ApiResponse, so only fields
            // with matching JSON names are filled.
            callback.onSuccess(
                Gson().fromJson(
                    Gson().toJson(result.data),
                    ApiResponse::class.java
                )
            )
        }
        is com.vallario.domain.common.Result.Error -> {
            // Errors are mapped to codes, and, like success, reported on the calling thread.
            callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
        }
    }
}
