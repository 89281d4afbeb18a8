/*
 * Finishes a successful account creation on the main thread by calling ProductRepository2.reset
 * and then passing the converted Customer2 to onSuccess.
 */
package customer

import app.catalog.ProductRepository2
import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer

internal class CreateAccountMainBlock(
    private val callback: ResultCallback<Customer2?>,
    private val repository: CustomerRepositoryImpl,
    private val result:Result<Customer?>
){
    operator fun invoke() {
        // Runs before onSuccess, so the callback sees the state after the reset.
        ProductRepository2.reset()
        callback.onSuccess(repository.toCustomerDto((result as Result.Success).data as Customer))
    }
}
