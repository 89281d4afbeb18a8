package com.vallario.domain.navigation

/** Carried as the API sends it; nothing here reads it. */
class SplashContentItem : LinkedHashMap<String, Any?>()
