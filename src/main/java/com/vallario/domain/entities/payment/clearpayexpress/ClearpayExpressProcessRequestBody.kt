/*
 * Pairs a checkout token with a type string; as a data class, instances compare by value.
 */
package com.vallario.domain.entities.payment.clearpayexpress

data class ClearpayExpressProcessRequestBody(val checkoutToken: String?, val type: String?)
