package com.vallario.domain.entities.order

/** Carried as the API sends it; nothing here reads it. */
class Orders : LinkedHashMap<String, Any?>()
