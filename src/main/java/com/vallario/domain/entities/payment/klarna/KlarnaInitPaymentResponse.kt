/*
 * Holds the result of starting a Klarna payment, mapped from JSON by Gson through each property's
 * serialized name. It bundles the hosted-payment Amount, Response and transaction list with the
 * related Cart and Order, plus flags for captured, paid and offline state.
 */
package com.vallario.domain.entities.payment.klarna

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.payment.hosted.Amount
import com.vallario.domain.entities.payment.hosted.Response
import com.vallario.domain.entities.payment.hosted.TransactionsItem

/**
 * Every property is a var, so callers may change it after parsing; only iD lacks a default and
 * must be passed when constructing directly, while the flags start false and invoiceClientID at 0.
 */
data class KlarnaInitPaymentResponse(

	@SerializedName("amount") var amount: Amount? = null,

	@SerializedName("cartID") var cartID: String? = null,

	@SerializedName("isCaptured") var isIsCaptured: Boolean = false,

	@SerializedName("dateModified") var dateModified: String? = null,

	@SerializedName("transactions") var transactions: List<TransactionsItem>? = null,

	@SerializedName("cart") var cart: Cart? = null,

	@SerializedName("dateAdded") var dateAdded: String? = null,

	@SerializedName("externalReference") var externalReference: Any? = null,

	@SerializedName("isPaid") var isIsPaid: Boolean = false,

	@SerializedName("receiptText") var receiptText: Any? = null,

	@SerializedName("response") var response: Response? = null,

	@SerializedName("receiptNo") var receiptNo: Any? = null,

	@SerializedName("invoiceClientID") var invoiceClientID: Int = 0,

	@SerializedName("invoiceID") var invoiceID: String? = null,

	@SerializedName("isOffline") var isIsOffline: Boolean = false,

	@SerializedName("ID") var iD: String,

	@SerializedName("href") var href: String? = null,

	@SerializedName("gateway") var gateway: String? = null,

	@SerializedName("status") var status: String? = null,

	@SerializedName("order") var order: Order? = null
)
