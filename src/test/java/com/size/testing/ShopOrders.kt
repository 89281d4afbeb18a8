package com.size.testing

import android.content.Context
import android.os.Looper
import app.commerce.RequestContext
import app.faq.callback.ResultCallback
import app.model2.Customer2
import com.vallario.data.repositories.ShopClients
import customer.CustomerRepositoryImpl
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** Orders placed on the shop API stand-in by a test's own calls, and a wait on the app's callbacks. */
object ShopOrders {
    private val http = OkHttpClient()

    /** A paid order of one product for the customer (or a guest), delivered home (by the method) or, with a store, for collection there. */
    fun place(customerId: String?, collectAt: String? = null, method: String = "STD"): JsonObject {
        val address = """{"firstName":"Alex","lastName":"Tester","address1":"1 High Street","town":"Leeds","postcode":"LS1 1AA","country":"GB","email":"guest@example.com"}"""
        val delivery = if (collectAt != null) """{"deliveryMethodID":"CNC","storeID":"$collectAt"}""" else """{"deliveryMethodID":"$method"}"""
        val customer = if (customerId != null) """"customer":{"ID":"$customerId"},""" else ""
        val cart = call("stores/shopgb/carts", """{$customer"contents":[{"SKU":"200201.01","quantity":1}],"delivery":$delivery,"deliveryAddress":$address,"billingAddress":$address}""")
        val payment = call("stores/shopgb/carts/${cart["ID"].asString}/hostedPayment", "{}")
        ShopApi.markPaid(payment["ID"].asString)
        val paid = call("stores/shopgb/payments/${payment["ID"].asString}", null)
        return call("stores/shopgb/orders/${paid["orderID"].asString}/restricted?email=guest@example.com", null)
    }

    fun call(path: String, body: String?): JsonObject {
        val request = Request.Builder().url(ShopApi.baseUrl() + path)
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * The app's customer repository with alex@example.com (or the customer of the email) signed in. Its own sign-in is
     * used, since the app keeps one such repository for the process whichever client a later call names.
     */
    @JvmOverloads
    fun signIn(context: Context, email: String = "alex@example.com"): CustomerRepositoryImpl {
        val customer = CustomerRepositoryImpl.getInstance(ShopClients(context).customerRepository())!!
        var done = false
        customer.loginAndGetUserDetails(RequestContext(context), context, email, "Password1!", object : ResultCallback<Customer2?> {
            override fun onSuccess(response: Customer2?) { done = true }
            override fun onError(errorCode: Int) { done = true }
        })
        waitUntil { done }
        return customer
    }

    /** Runs the main looper until the condition holds (ten seconds at most). */
    fun waitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
