/*
 * Builds an order conversion from a TaggStarEvent and posts it to the social proof service under
 * the given site key, then passes the parsed answer or an error code to the callback. The
 * conversion carries only the order's line items and the visitor's id.
 */
package taggstarclient

import app.commerce.ConnectivityChecker
import app.faq.callback.ResultCallback
import com.privirio.meshcommercesdk.retrofit.service.taggstar.TaggStarService
import com.vallario.domain.entities.taggstar.Basket
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.TaggStarResponse
import com.vallario.domain.entities.taggstar.Visitor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taggstar.TaggStarEvent

/**
 * Sends order conversions to the social proof service. Errors reach the callback as 1 (offline or
 * an I/O failure) or the HTTP status.
 */
class TaggStarClient private constructor(private val service: TaggStarService) {

    fun sendEvent(connectivityChecker: ConnectivityChecker, siteKey: String, event: TaggStarEvent, callback: ResultCallback<TaggStarResponse>) {
        if (!connectivityChecker.isOnline) {
            callback.onError(1)
            return
        }
        // The visitor may be null, and then the conversion's visitor has a null id.
        val conversion = OrderConversion(basket = Basket(event.order.items), visitor = Visitor(event.visitor?.id))
        service.createOrderConversion(siteKey, conversion).enqueue(object : Callback<TaggStarResponse> {
            override fun onResponse(call: Call<TaggStarResponse>, response: Response<TaggStarResponse>) {
                val body = response.body()
                // A 2xx answer with no body is reported through onError with its status, 204 for
                // example.
                if (response.isSuccessful && body != null) callback.onSuccess(body) else callback.onError(response.code())
            }

            override fun onFailure(call: Call<TaggStarResponse>, t: Throwable) {
                // Every throwable maps to 1 here, not only I/O failures.
                callback.onError(1)
            }
        })
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create(service: TaggStarService) = TaggStarClient(service)
    }
}
