package com.vallario.domain.entities.getthelook

/** Carried as the API sends it; nothing here reads it. */
class GetTheLookParent : LinkedHashMap<String, Any?>()
