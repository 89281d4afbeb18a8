/*
 * Carries one nullable HTML string, with no default value.
 */
package com.vallario.domain.entities.home

data class Desktop(var html:String?)
