package customer

import app.commerce.ErrorCodeMapper
import app.faq.callback.ResultCallback
import app.model2.Address2
import app.model2.CardList
import app.model2.Customer2
import app.model2.KlarnaInStoreToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.KlarnaInstoreToken
import com.vallario.domain.entities.customer.PaymentCards
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerRepositoryImpl {
    /**
     * Wraps a finished result and forwards it; run() fetches nothing itself.
     */
    class FetchAccessTokenTask(private val result: Result<Customer>,
                               private val repository: CustomerRepositoryImpl,
                               private val callback: ResultCallback<String>) {
        suspend fun run() {
            when (result) {
                is Result.Success -> {
                    // The token is read from the repository's stored session, not from the result
                    val accessToken = repository.session.accessToken
                    // Only success is moved to the main dispatcher; the error callback below runs
                    // on whatever context called run().
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(accessToken)
                    }
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
            }

        }
    }

    /**
     * Same flow as FetchAccessTokenTask: the token comes from the session as it stands when run()
     * executes.
     */
    class FetchRefreshedAccessToken(private val result: Result<Customer>,
                                    private val repository: CustomerRepositoryImpl,
                                    private val callback: ResultCallback<String>) {

        suspend fun run() {
            when (result) {
                is Result.Success -> {
                    val accessToken = repository.session.accessToken
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(accessToken)
                    }
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
            }
        }

    }

    /**
     * Subclassing keeps the ArrayList<Address2> element type at runtime, which Gson needs to build
     * Address2 items instead of untyped maps.
     */
    class AddressListTypeToken : TypeToken<ArrayList<Address2>>() {}

    class CustomerDetailsCallback(private val result: Result<Customer>,
                                  private val callback: ResultCallback<Customer2>,
                                  private val repository: CustomerRepositoryImpl) {
        /**
         * There is no dispatcher switch here, so both callbacks run on the caller's thread.
         */
        fun run() {
            when (result) {
                is Result.Success -> callback.onSuccess(repository.toCustomerDto(result.data))
                is Result.Error -> callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
            }
        }
    }

    class GuestCustomerDetailsCallback(private val result: Result<Customer>,
                                       private val callback: ResultCallback<Customer2>,
                                       private val repository: CustomerRepositoryImpl) {
        fun run() {
            when (result) {
                is Result.Success -> {
                    // toCustomerDto may yield null, and that null is passed to onSuccess rather
                    // than reported as an error.
                    val mCustomer2: Customer2? = repository.toCustomerDto(result.data)
                    callback.onSuccess(mCustomer2)
                }
                is Result.Error -> {
                    callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
                }
            }
        }
    }

    class FetchKlarnaInstoreToken(private val result: Result<KlarnaInstoreToken>,
                                  private val callback: ResultCallback<KlarnaInStoreToken>) {
        suspend fun run() {
            when (result) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    // Convert the domain entity to the SDK model through a JSON round trip
                    val json = GsonInstrumentation.toJson(Gson(), result.data)
                    // The copy matches by JSON field name; fields with no same-named counterpart
                    // in KlarnaInStoreToken stay at their defaults.
                    val mKlarnaInStoreToken = GsonInstrumentation.fromJson(Gson(), json, KlarnaInStoreToken::class.java)
                    callback.onSuccess(mKlarnaInStoreToken)
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
            }
        }
    }

    private class PaymentDetailsCallback(private val result: Result<PaymentCards>,
                                         private val callback: ResultCallback<CardList>,
                                         private val repository: CustomerRepositoryImpl) {
        fun run() {
            when (result) {
                is Result.Success -> {
                    // Convert the domain entity to the SDK model through a JSON round trip
                    val cardObject = GsonInstrumentation.fromJson(Gson(),
                            GsonInstrumentation.toJson(Gson(), result.data),
                            CardList::class.java)
                    callback.onSuccess(cardObject)
                }
                is Result.Error -> {
                    // The error is reported before the stored card is cleared, so a callback that
                    // reads the card still sees the previous one.
                    callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
                    repository.setPaymentCard(null)
                }
            }
        }
    }

    private class FetchNikeConnect(private val result: Result<Customer>,
                                   private val callback: ResultCallback<Customer2>,
                                   private val repository: CustomerRepositoryImpl) {

        suspend fun run() {
            when (result) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    // The stored customer is set before the callback fires. toCustomerDto runs
                    // twice here, once for storage and once for the callback.
                    repository.customer = repository.toCustomerDto(result.data)
                    callback.onSuccess(repository.toCustomerDto(result.data))
                }
                is Result.Error -> callback.onError(ErrorCodeMapper.instance.toErrorCode(result.throwable))
            }
        }
    }
}
