package com.vallario.domain.entities.stockchecker

/** Carried as the API sends it; nothing here reads it. */
class LocalStockData : LinkedHashMap<String, Any?>()
