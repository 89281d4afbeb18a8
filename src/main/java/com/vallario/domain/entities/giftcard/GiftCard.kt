package com.vallario.domain.entities.giftcard

/** Carried as the API sends it; nothing here reads it. */
class GiftCard : LinkedHashMap<String, Any?>()
