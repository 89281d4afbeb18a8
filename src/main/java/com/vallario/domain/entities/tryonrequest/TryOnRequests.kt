package com.vallario.domain.entities.tryonrequest

/** Carried as the API sends it; nothing here reads it. */
class TryOnRequests : LinkedHashMap<String, Any?>()
