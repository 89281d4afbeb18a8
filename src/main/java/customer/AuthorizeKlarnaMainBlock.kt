/*
 * Maps the Customer from a successful Klarna authorization to a Customer2 with
 * repository.toCustomerDto and passes it to onSuccess; the cast requires a Result.Success.
 */
package customer

import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer

internal class AuthorizeKlarnaMainBlock(
    private val callback: ResultCallback<Customer2?>,
    private val repository: CustomerRepositoryImpl,
    private val result:Result<Customer>
){
    operator fun invoke() {
        callback.onSuccess(repository.toCustomerDto((result as Result.Success).data as Customer))
    }
}
