package com.vallario.domain.entities.payment.initpayment

/**
 * Int fields hold whole numbers only, so fractional degrees cannot be represented.
 */
data class Coordinates(
    val latitude: Int,
    val longitude: Int
)
