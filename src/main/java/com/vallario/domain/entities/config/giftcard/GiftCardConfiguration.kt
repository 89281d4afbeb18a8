package com.vallario.domain.entities.config.giftcard

/** The "GiftCardConfig" device configuration, as the API sends it. */
class GiftCardConfiguration : LinkedHashMap<String, Any?>()
