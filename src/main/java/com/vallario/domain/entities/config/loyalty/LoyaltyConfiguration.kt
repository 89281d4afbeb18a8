package com.vallario.domain.entities.config.loyalty

/** The "loyalty" device configuration, as the API sends it. */
class LoyaltyConfiguration : LinkedHashMap<String, Any?>()
