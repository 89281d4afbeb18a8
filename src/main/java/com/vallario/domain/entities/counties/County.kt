package com.vallario.domain.entities.counties

/** Carried as the API sends it; nothing here reads it. */
class County : LinkedHashMap<String, Any?>()
