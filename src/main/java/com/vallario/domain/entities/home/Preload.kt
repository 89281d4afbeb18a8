package com.vallario.domain.entities.home

/** Carried as the content editor sends it; nothing here reads it. */
class Preload : LinkedHashMap<String, Any?>()
