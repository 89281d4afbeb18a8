package com.vallario.domain.entities.payment

/** Carried as the API sends it; nothing here reads it. */
class PaymentMethod : LinkedHashMap<String, Any?>()
