/*
 * Reports an updated customer to a callback on the calling thread, converting it through the
 * repository.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer

internal fun updateCustomerDetailsContinuation(
    repository: CustomerRepositoryImpl,
    result: Result<Customer>,
    callback: ResultCallback<Customer2?>,
) {
    when (result) {
        is Result.Success -> callback.onSuccess(repository.toCustomerDto(result.data))
        is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode(result.throwable))
    }
}
