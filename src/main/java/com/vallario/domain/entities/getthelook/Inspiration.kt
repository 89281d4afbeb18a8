package com.vallario.domain.entities.getthelook

/** Carried as the API sends it; nothing here reads it. */
class Inspiration : LinkedHashMap<String, Any?>()
