/*
 * Holds a list of content items that defaults to null when omitted.
 */
package com.vallario.domain.entities.home

data class FoundPage( var content: List<Content>? = null)
