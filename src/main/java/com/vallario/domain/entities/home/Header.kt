/*
 * Holds an optional name that defaults to null when omitted.
 */
package com.vallario.domain.entities.home

data class Header(var name:String? = null)
