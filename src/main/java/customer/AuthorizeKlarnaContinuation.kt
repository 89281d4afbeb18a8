/*
 * Routes the outcome of a Klarna authorization to a callback: a success is handed to
 * AuthorizeKlarnaMainBlock on the main dispatcher, and an error becomes an integer code via
 * ErrorCodeMapper.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthorizeKlarnaContinuation(
    private val result: Result<Customer>,
    private val callback: ResultCallback<Customer2?>,
    private val repository: CustomerRepositoryImpl
){
    suspend operator fun invoke() {
        when (result) {
            is Result.Success -> {
                // Only success switches to Dispatchers.Main; onError is called on the caller's own
                // dispatcher.
                withContext(Dispatchers.Main) {
                    AuthorizeKlarnaMainBlock(callback,repository,result).invoke()
                }
            }
            is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode((result as Result.Error).throwable))
        }
    }
}
