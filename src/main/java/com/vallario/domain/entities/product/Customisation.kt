package com.vallario.domain.entities.product

/** The customisation a cart line's value belongs to, carried as the app's model holds it. */
class Customisation : LinkedHashMap<String, Any?>()
