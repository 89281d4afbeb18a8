package com.vallario.domain.entities.order

/** Carried as the API sends it; nothing here reads it. */
class Order : LinkedHashMap<String, Any?>()
