package com.vallario.domain.entities.curalate

/** Carried as the API sends it; nothing here reads it. */
class Curalate : LinkedHashMap<String, Any?>()
