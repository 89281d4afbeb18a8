package com.vallario.domain.entities.customer

/** Carried between the API and the app's models as JSON, field for field; nothing here reads it. */
class ResetPasswordResult : LinkedHashMap<String, Any?>()
