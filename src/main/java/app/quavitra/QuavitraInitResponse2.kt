package app.quavitra

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.payment.initpayment.Amount as QuavitraAmount

/**
 * Gson matches keys by property name, except quavitraId, read from "ID"; absent keys leave these non-null
 * fields null.
 */
data class QuavitraInitResponse2(
  val amount: QuavitraAmount,
  val cartID: String,
  val dateAdded: String,
  val dateModified: String,
  val gateway: String,
  val href: String,
  @SerializedName("ID")
  val quavitraId: String,
  val invoiceID: String,
  val isOffline: String,
  val isPaid: String,
  val order: String,
  val token: String,
  val checkoutRedirectURL: String,
  val receiptNo: String,
  val receiptText: String,
  val response: Response,
  val status: String,
  val tokenExpiry: String,
  val transactions: List<Any>
)
