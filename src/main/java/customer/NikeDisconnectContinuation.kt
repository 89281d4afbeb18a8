/*
 * Applies a disconnect result: on success it caches the returned customer in the repository and
 * then hands a converted copy to the callback on Main.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun nikeDisconnectContinuation(
    repository: CustomerRepositoryImpl,
    result: Result<Customer>,
    callback: ResultCallback<Customer2?>,
) {
    when (result) {
        is Result.Success -> withContext(Dispatchers.Main) {
            // Stores the customer before notifying, so the callback already sees the updated
            // repository. toCustomerDto is called twice: once for storage and once for the
            // callback value.
            repository.setCustomer(repository.toCustomerDto(result.data))
            callback.onSuccess(repository.toCustomerDto(result.data))
        }
        is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
    }
}
