/*
 * Empty class with no members, so an instance holds no data.
 */
package com.vallario.domain.entities.payment.ideal

class IdealPaymentIssuers
