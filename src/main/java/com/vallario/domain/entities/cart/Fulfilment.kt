package com.vallario.domain.entities.cart

/** Carried between the API and the app's models as JSON, field for field; nothing here reads it. */
class Fulfilment : LinkedHashMap<String, Any?>()
