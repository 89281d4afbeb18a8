/*
 * Delivers a Klarna in-store sign-up result to a callback. On success it converts the domain
 * response into the app model. On failure it maps the error to a code.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.KlarnaInstoreSignUpResponse2
import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun klarnaInstoreSignUpContinuation(
    result: Result<KlarnaInstoreSignUpResponse>,
    callback: ResultCallback<KlarnaInstoreSignUpResponse2?>,
) {
    when (result) {
        is Result.Success -> withContext(Dispatchers.Main) {
            // Converts by writing the domain object to JSON and parsing it back, so only fields
            // whose JSON names match carry over.
            val response = Gson().fromJson(
                Gson().toJson(result.data),
                KlarnaInstoreSignUpResponse2::class.java
            )
            callback.onSuccess(response)
        }
        is Result.Error -> {
            // Unlike success, onError runs on the caller's dispatcher, not Main.
            callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
        }
    }
}
