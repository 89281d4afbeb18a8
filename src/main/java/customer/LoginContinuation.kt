/*
 * Routes a login outcome to a callback: a success runs LoginMainBlock on the main dispatcher, and
 * an error is mapped to an integer code through ErrorCodeMapper.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoginContinuation(
    private val result: Result<Customer?>,
    private val callback: ResultCallback<Customer2?>,
    private val repository: CustomerRepositoryImpl
){
    suspend operator fun invoke() {
        when (result) {
            is Result.Success -> {
                // onError is not moved to Main; it runs on the dispatcher that called invoke.
                withContext(Dispatchers.Main) {
                    LoginMainBlock(callback,repository,result).invoke()
                }
            }
            is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode((result as Result.Error).throwable))
        }
    }
}
