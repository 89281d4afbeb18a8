/*
 * Models a payment record read from JSON by Gson, with each wire key set by @SerializedName on the
 * backing field. It groups the amount, cart, order, transactions and hosted Response types
 * together with status flags, dates, receipt data and invoice identifiers. Every property is a
 * mutable var, so callers can change the record after it is built.
 */
package com.vallario.domain.entities.payment.rely

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.payment.hosted.Amount
import com.vallario.domain.entities.payment.hosted.Response
import com.vallario.domain.entities.payment.hosted.TransactionsItem

/**
 * iD is the only property without a default, so Kotlin callers must pass it, while every other
 * property may be left out. The annotations map keys such as "isCaptured" and "ID" to the Kotlin
 * names isIsCaptured and iD. externalReference, receiptText and receiptNo are typed Any?, so their
 * shape is not fixed.
 */
data class RelyPaymentInitResponse(

	@field:SerializedName("amount")
	var amount: Amount? = null,

	@field:SerializedName("cartID")
	var cartID: String? = null,

	@field:SerializedName("isCaptured")
	var isIsCaptured: Boolean = false,

	@field:SerializedName("dateModified")
	var dateModified: String? = null,

	@field:SerializedName("transactions")
	var transactions: List<TransactionsItem>? = null,

	@field:SerializedName("cart")
	var cart: Cart? = null,

	@field:SerializedName("dateAdded")
	var dateAdded: String? = null,

	@field:SerializedName("externalReference")
	var externalReference: Any? = null,

	@field:SerializedName("isPaid")
	var isIsPaid: Boolean = false,

	@field:SerializedName("receiptText")
	var receiptText: Any? = null,

	@field:SerializedName("response")
	var response: Response? = null,

	@field:SerializedName("receiptNo")
	var receiptNo: Any? = null,

	@field:SerializedName("invoiceClientID")
	var invoiceClientID: Int = 0,

	@field:SerializedName("invoiceID")
	var invoiceID: String? = null,

	@field:SerializedName("isOffline")
	var isIsOffline: Boolean = false,

	@field:SerializedName("ID")
	var iD: String,

	@field:SerializedName("href")
	var href: String? = null,

	@field:SerializedName("gateway")
	var gateway: String? = null,

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("order")
	var order: Order? = null
)
