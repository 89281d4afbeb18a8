/*
 * Connects an AddressRepository to callback-based callers. Each fetch checks connectivity, runs
 * the repository call in a coroutine on the IO dispatcher, then switches to the main dispatcher to
 * deliver the result. Successful data is converted into Address2 or AddressSuggestion lists by
 * serialising it to JSON with Gson and parsing it back, so fields are matched by their JSON names.
 * The companion factory keeps one shared instance, and every failure, including being offline, is
 * reported as error code 1.
 */
package app.address

import app.faq.callback.ResultCallback
import app.model2.Address2
import app.model2.AddressSuggestion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.repositories.AddressRepository
import app.commerce.ConnectivityChecker
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressManager private constructor(private val repository: AddressRepository) : CoroutineScope {

    /**
     * Parent of every coroutine started by launch in this class; combined with Dispatchers.IO
     * below, so repository calls run off the main thread.
     */
    private val job: CompletableJob = Job()

    companion object AddressManagerFactory {

        @JvmStatic
        fun create(cleanAddressRepository: AddressRepository): AddressManager? {
            // Only the first call builds an instance; later calls return that same instance and
            // ignore the repository they pass in.
            instance = instance ?: AddressManager(cleanAddressRepository)
            return instance
        }
        private var instance: AddressManager? = null
    }

    private var addresses: List<Address2>? = null
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    /**
     * Returns null for a null list; otherwise the JSON round trip yields new Address2 objects that
     * share no references with the source.
     */
    private fun copyAddresses(list: List<Address?>?): List<Address2>? {
        list?.let {
            val prettyJson: String = Gson().toJson(it)
            val collectionType: Type = object : TypeToken<ArrayList<Address2>>() {}.type
            return Gson().fromJson<ArrayList<Address2>>(prettyJson, collectionType)
        }
        return null
    }

    fun getAddresses() = addresses
    /**
     * Converts the repository's current list without a network call, so changes to the returned
     * copies leave the repository's Address objects untouched.
     */
    fun getAddressList() = copyAddresses(this.repository.peekAddressList() )

    /**
     * When offline, onError(1) runs at once on the caller's thread before this returns; every
     * other outcome arrives later on the main thread.
     */
    fun fetchAddressesByPostCode(networkStatus: ConnectivityChecker, requestedPostCode: String,  callBackListener: ResultCallback<List<Address2>>) {
        if (networkStatus.isOnline()) {
            launch {
                val resultDeferred = this@AddressManager.repository.getAddressesByPostCode(requestedPostCode)
                // The callback is invoked on the main thread so listeners can act on the result
                // there directly.
                withContext(Dispatchers.Main) {
                    if(resultDeferred is Result.Success){
                        val prettyJson: String = Gson().toJson(resultDeferred.data)
                        val collectionType: Type = object : TypeToken<ArrayList<Address2>>() {}.type
                        val result = Gson().fromJson<List<Address2>>(prettyJson, collectionType)
                        callBackListener.onSuccess(result)
                    } else {
                        // Any non-success Result is reported as code 1, the same code used for
                        // being offline.
                        callBackListener.onError(1)
                    }
                }
            }
        } else callBackListener.onError(1)
    }


    fun fetchPredictiveAddressesById(networkStatus: ConnectivityChecker, local: String, id:String, callBackListener: ResultCallback<List<AddressSuggestion>>)    {
        if (networkStatus.isOnline()) {
            launch {
                val resultDeferred = this@AddressManager.repository.getPredictiveAddressesById(local, id)
                withContext(Dispatchers.Main) {
                    if(resultDeferred is Result.Success){
                        val prettyJson: String = Gson().toJson(resultDeferred.data)
                        val collectionType: Type = object : TypeToken<ArrayList<AddressSuggestion>>() {}.type
                        val result =  Gson().fromJson<List<AddressSuggestion>>(prettyJson, collectionType) // Deserialise to the main model, if possible
                        callBackListener.onSuccess(result)
                    } else {
                        callBackListener.onError(1)
                    }
                }
            }
        } else callBackListener.onError(1)
    }


    /**
     * refine may be null and is passed to the repository unchanged.
     */
    fun fetchPredictiveAddressesByQuery(networkStatus: ConnectivityChecker, local: String, query: String, refine: String?, callBackListener: ResultCallback<List<AddressSuggestion>>)    {
        if (networkStatus.isOnline()) {
            launch {
                val resultDeferred = this@AddressManager.repository.getPredictiveAddressesByQuery(local, query, refine)
                withContext(Dispatchers.Main) {
                    if(resultDeferred is Result.Success){
                        val prettyJson: String = Gson().toJson(resultDeferred.data)
                        val collectionType: Type = object : TypeToken<ArrayList<AddressSuggestion>>() {}.type
                        val result = Gson().fromJson<List<AddressSuggestion>>(prettyJson, collectionType)
                        callBackListener.onSuccess(result)
                    } else {
                        callBackListener.onError(1)
                    }
                }
            }
        } else callBackListener.onError(1)
    }

}
