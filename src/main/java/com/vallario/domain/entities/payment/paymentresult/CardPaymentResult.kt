/*
 * Holds an order's payment outcome: IDs, date, paid, failed and store-delivery flags, status, and
 * amount groups, where DeliveryTotal and GiftcardsSubtotal each pair an amount string with a
 * currency.
 */
package com.vallario.domain.entities.payment.paymentresult

data class CardPaymentResult(
    val ID: String,
    val dateAdded: String,
    val deliveryTotal: DeliveryTotal,
    val externalID: String,
    val giftcardsSubtotal: GiftcardsSubtotal,
    val hasFailed: Boolean,
    val id: String,
    val invoiceID: String,
    val isDeliverToStore: Boolean,
    val isPaid: Boolean,
    val productsSubtotal: ProductsSubtotal,
    val status: String,
    val total: Total
)
