package com.vallario.domain.entities.productlist

/** A link of a listing banner, as the API sends it; nothing here reads it. */
class Link : LinkedHashMap<String, Any?>()
