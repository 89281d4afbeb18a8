package com.vallario.domain.entities.payment.hosted

/** Carried as the API sends it; nothing here reads it. */
class Amount : LinkedHashMap<String, Any?>()
