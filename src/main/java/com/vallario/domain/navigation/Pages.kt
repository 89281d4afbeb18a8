package com.vallario.domain.navigation

/** Carried as the API sends it; nothing here reads it. */
class Pages : LinkedHashMap<String, Any?>()
