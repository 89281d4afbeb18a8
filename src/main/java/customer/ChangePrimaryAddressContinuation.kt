/*
 * Reports a primary-address change synchronously, with no dispatcher switch: a Result.Success is
 * converted to Customer2 by the repository and sent to onSuccess, and any other result goes to
 * onError.
 */
package customer

import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer

internal class ChangePrimaryAddressContinuation(
    private val result: Result<Customer>,
    private val callback: ResultCallback<Customer2?>,
    private val repository: CustomerRepositoryImpl
){
    operator fun invoke() {
        if (result is Result.Success) {
            callback.onSuccess(repository.toCustomerDto((result as Result.Success).data as Customer))
        } else {
            // every failure is reported with the same fixed error code
            callback.onError(36)
        }
    }
}
