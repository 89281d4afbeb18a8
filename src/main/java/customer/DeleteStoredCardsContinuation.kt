/*
 * Turns the PaymentCards returned after deleting stored cards into a CardList through a Gson JSON
 * round trip, stores it in the repository and reports it; errors become integer codes via
 * ErrorCodeMapper.
 */
package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.CardList
import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.PaymentCards
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

internal class DeleteStoredCardsContinuation(
    private val result: Result<PaymentCards>,
    private val repository: CustomerRepositoryImpl,
    private val callback: ResultCallback<CardList?>,
){
    operator fun invoke() {
        when (result) {
            is Result.Success -> {
                val gson = Gson()
                // Serializing to JSON and parsing it as CardList copies values wherever the JSON
                // names match; names CardList does not declare are ignored.
                repository.setPaymentCard(GsonInstrumentation.fromJson(gson, GsonInstrumentation.toJson(gson, (result as Result.Success).data as PaymentCards), CardList::class.java))
                // The callback receives what getPaymentCard returns after the store, not the
                // freshly parsed object.
                callback.onSuccess(repository.getPaymentCard())
            }
            is Result.Error -> callback.onError(ErrorCodeMapper.toErrorCode((result as Result.Error).throwable))
        }
    }
}
