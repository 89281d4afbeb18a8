package com.vallario.domain.entities.payment.initpayment

/**
 * Degrees as decimal numbers, so fractions of a degree are kept.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
