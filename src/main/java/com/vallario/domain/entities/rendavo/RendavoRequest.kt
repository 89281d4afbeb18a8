package com.vallario.domain.entities.rendavo

/** Carried as the API sends it; nothing here reads it. */
class RendavoRequest : LinkedHashMap<String, Any?>()
