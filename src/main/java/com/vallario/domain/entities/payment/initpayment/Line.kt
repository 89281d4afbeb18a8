/*
 * Describes one line: its ID, item ID, name, quantity, a UnitPrice and a list of DiscountAmount
 * entries.
 */
package com.vallario.domain.entities.payment.initpayment

data class Line(
    val ID: String,
    val discountAmount: List<DiscountAmount>,
    val itemID: String,
    val name: String,
    val quantity: Int,
    val unitPrice: UnitPrice
)
