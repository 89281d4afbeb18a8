package com.vallario.domain.entities.taggstar

/** The social-proof answer, as the service sends it; nothing here reads it. */
class TaggStarResponse : LinkedHashMap<String, Any?>()
